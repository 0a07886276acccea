package com.prinonix.lib.sdk.game;

import com.prinonix.lib.sdk.bean.WwRoom;
import com.prinonix.lib.sdk.user.UserInfoProvider;

/**
 * 用户游戏交互逻辑
 */
public interface WwGameManager {

    /**
     * 用户点击匹配确定
     */
    void requestStartGame();

    /**
     * 用户点击抓取确定
     */
    void requestEndGame();

    /**
     * 进入房间
     * @param entryData 房间信息
     */
    void enterRoom(WwRoom entryData);

    /**
     * 退出房间
     */
    void exitRoom();

    /**
     * 获取当前房间信息
     * @return
     */
    WwRoom getCurrentRoom();

    /**
     * 获取推流地址
     * @return
     */
    String getPushUrl();

    boolean isGameOnline();

    /**     * 获取当前操作玩家信息
     * @return UserInfo
     */
    UserInfoProvider.UserInfo getPlayerUserInfo();

    /**
     * 是否操作玩家
     * @return
     */
    boolean isPlayer();

    /**
     * 判断抓取是否成功
     * @return
     */
    boolean isCatchSuccess();

    /**
     * 判断是否能当前正在游戏中
     * @return
     */
    boolean isPlaying();

    /**
     * 是否正在排队状态
     * @return
     */
    boolean isWaiting();

    /**
     * The four regist overloads differ only by listener type, so passing a null listener needs a
     * cast to choose one; otherwise the call is ambiguous.
     */
    void regist(GameStatusListener gameStatusListener, boolean enable);

    /**
     * 游戏进行中倒数监听
     * @param countDownPlayCallback
     * @param enable
     */
    void regist(CountDownPlayCallback countDownPlayCallback, boolean enable);

    /**
     * 游戏结束倒数监听
     * @param countDownConfirmCallback
     * @param enable
     */
    void regist(CountDownConfirmCallback countDownConfirmCallback, boolean enable);

    /**
     * 游戏结果监听
     * @param gameResultCallback
     * @param enable
     */
    void regist(GameResultCallback gameResultCallback, boolean enable);
}

package com.prinonix.lib.widget;

/**
 * Reports playback results per camera. Each call covers one camera only.
 */
public interface MediaStatusChangeCallback {

	/**播放成功*/
	public final static int STATUS_SUCCESS = 0;
	/**鉴权失败，需要重启*/
	public final static int STATUS_NEED_RESTART = 1;
	/**
	 * 播放状态回调
	 * @param status 状态码 0：单次播放回调 1：鉴权过期回调
	 * @param isRight false：前视角 true：右视角
	 * */
	public abstract void playStatus(int status, boolean isRight);

}

/*
 * Plays two live streams, master and slave, each through its own EZPlayer built by MediaSdkHelper,
 * and shows only one of them on the shared SurfaceHolder. The camera direction picks which one:
 * Front puts the surface on the master, and any other direction puts it on the slave.
 * setSurfaceHold, resume and reCreate all reapply that choice. Status messages from each player
 * reach the MediaStatusChangeCallback through a MediaHandler tagged as slave or not. setHandler
 * has to run before reCreate, because reCreate reattaches the handlers that setHandler stored.
 */
package com.prinonix.lib.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.prinonix.lib.MediaSdkHelper;
import com.prinonix.lib.sdk.constants.CamareDirection;
import com.prinonix.lib.sdk.util.LogUtil;
import com.prinonix.lib.widget.MediaStatusChangeCallback;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播播放器
 */

public class LiveMediaPlayer implements IMediaHandler {
    private EZPlayer mEZPlayerMaster;
    private EZPlayer mEZPlayerSlave;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Defaults to Front, so the master stream is shown until switchCamare is called with another
     * direction.
     */
    private CamareDirection camareDirection = CamareDirection.Front;
    private String mStreamMaster;
    private String mStreamSlave;
    private MediaHandler mediaHandlerMaster;
    private MediaHandler mediaHandlerSlave;

    public LiveMediaPlayer(String streamMaster, String streamSlave) {
        this.mStreamMaster = streamMaster;
        this.mStreamSlave = streamSlave;
        LogUtil.i("EZSDK", "streamMaster:" + streamMaster);
        LogUtil.i("EZSDK", "streamSlave:" + streamSlave);
        // Every later method checks each player for null, so a stream that yields no player is
        // simply skipped.
        mEZPlayerMaster = createPlayer(streamMaster);
        mEZPlayerSlave = createPlayer(streamSlave);
    }

    /**
     * Priority is oblatix plus oblatix_channel, then hd, then the raw URL.
     */
    private EZPlayer createPlayer(String streamUrl) {
        EZPlayer player = null;
        Map<String, String> params = parseYSPushUrl(streamUrl);
        if (params != null) {
            if (params.containsKey("oblatix") && params.containsKey("oblatix_channel")) {
                String oblatixUrl = params.get("oblatix");
                // Channel stays 1 when oblatix_channel is not an integer.
                int channel = 1;
                try {
                    channel = Integer.parseInt(params.get("oblatix_channel"));
                } catch (Exception e) {
                }
                // For a query of oblatix=A&oblatix_channel=2, this calls createPlayer("A", 2).
                player = MediaSdkHelper.createPlayer(oblatixUrl, channel);
            } else if (!TextUtils.isEmpty(params.get("hd"))) {
                player = MediaSdkHelper.createPlayerWithUrl(params.get("hd"));
            } else {
                player = MediaSdkHelper.createPlayerWithUrl(streamUrl);
            }
        } else {
            player = MediaSdkHelper.createPlayerWithUrl(streamUrl);
        }
        return player;
    }

    @Override
    public void reCreate() {
        reCreate(mStreamMaster, mStreamSlave);
    }

    private boolean isFrontCamare() {
        return camareDirection == CamareDirection.Front;
    }

    @Override
    public void reCreate(String streamMaster, String streamSlave) {
        LogUtil.i("EZSDK", "streamMaster:" + streamMaster);
        LogUtil.i("EZSDK", "streamSlave:" + streamSlave);

        // The new players replace the fields. The handlers from the last setHandler call and the
        // current surface choice are attached before each player starts.
        mEZPlayerMaster = createPlayer(streamMaster);
        mEZPlayerSlave = createPlayer(streamSlave);

        if (mEZPlayerMaster != null) {
            mEZPlayerMaster.setHandler(mediaHandlerMaster);
            mEZPlayerMaster.setSurfaceHold(isFrontCamare() ? mSurfaceHolder : null);
            mEZPlayerMaster.startRealPlay();
        }
        if (mEZPlayerSlave != null) {
            mEZPlayerSlave.setHandler(mediaHandlerSlave);
            mEZPlayerSlave.setSurfaceHold(isFrontCamare() ? null : mSurfaceHolder);
            mEZPlayerSlave.startRealPlay();
        }
    }

    @Override
    public void setHandler(MediaStatusChangeCallback callback) {
        if (mEZPlayerMaster != null) {
            // The flag tells the callback which stream a status belongs to: false for master, true
            // for slave.
            mediaHandlerMaster = new MediaHandler(callback, false);
            mEZPlayerMaster.setHandler(mediaHandlerMaster);
        }
        if (mEZPlayerSlave != null) {
            mediaHandlerSlave = new MediaHandler(callback, true);
            mEZPlayerSlave.setHandler(mediaHandlerSlave);
        }
    }

    @Override
    public void startRealPlay() {
        if (mEZPlayerMaster != null) {
            mEZPlayerMaster.startRealPlay();
        }
        if (mEZPlayerSlave != null) {
            mEZPlayerSlave.startRealPlay();
        }
    }

    @Override
    public void resume() {
        // Reattaching the surface before starting makes the player for the current direction
        // render to it.
        switchCamare(camareDirection);
        startRealPlay();
    }

    @Override
    public void switchCamare(CamareDirection camareDirection) {
        this.camareDirection = camareDirection;
        // With either player missing, only the direction is stored; the surface is assigned on a
        // later call such as setSurfaceHold or resume.
        if (mEZPlayerMaster == null || mEZPlayerSlave == null) {
            return;
        }
        if (camareDirection == CamareDirection.Front) {
            // Detaching one player before attaching the other means the surface is never given to
            // both at once.
            mEZPlayerSlave.setSurfaceHold(null);
            mEZPlayerMaster.setSurfaceHold(mSurfaceHolder);
        } else {
            mEZPlayerMaster.setSurfaceHold(null);
            mEZPlayerSlave.setSurfaceHold(mSurfaceHolder);
        }
    }

    @Override
    public void setSurfaceHold(SurfaceHolder mSurfaceHolder) {
        // Storing the holder and then reapplying the direction lets the surface change without
        // changing which stream is shown.
        this.mSurfaceHolder = mSurfaceHolder;
        switchCamare(camareDirection);
    }

    @Override
    public void stopPlay() {
        if (mEZPlayerMaster != null) {
            mEZPlayerMaster.stopRealPlay();
        }
        if (mEZPlayerSlave != null) {
            mEZPlayerSlave.stopRealPlay();
        }
    }

    @Override
    public void release() {
        if (mEZPlayerMaster != null) {
            // Surface and handler are cleared first, so the view and callback are detached from
            // the player before it is released.
            mEZPlayerMaster.setSurfaceHold(null);
            mEZPlayerMaster.setHandler(null);
            mEZPlayerMaster.release();
        }
        if (mEZPlayerSlave != null) {
            mEZPlayerSlave.setSurfaceHold(null);
            mEZPlayerSlave.setHandler(null);
            mEZPlayerSlave.release();
        }
    }

    private static class MediaHandler extends Handler {

        private MediaStatusChangeCallback callback;
        private boolean isRightMedia = false;

        public MediaHandler(MediaStatusChangeCallback callback, boolean isRightMedia) {
            this.callback = callback;
            this.isRightMedia = isRightMedia;
        }

        @Override
        public void handleMessage(Message msg) {

            LogUtil.i("EZSDK", "isRightMedia:" + isRightMedia + " msg:" + msg.toString());
            // what 102 reports status 0. what 103 reports status 1 only when obj is a
            // BaseException with error code 400035 or 400036. Every other message is only logged.
            switch (msg.what) {
                case 102:
                    if (callback != null) {
                        callback.playStatus(0, isRightMedia);
                    }
                    break;
                case 103:
                    if (msg.obj instanceof BaseException) {
                        BaseException baseException = (BaseException) msg.obj;
                        int errorCode = baseException.getErrorCode();
                        if ((errorCode == 400035 || errorCode == 400036)) {
                            if (callback != null) {
                                callback.playStatus(1, isRightMedia);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static Map<String, String> parseYSPushUrl(String url) {

        // Returns null for an empty URL. "hd" and "normal" are always keys, possibly with null
        // values; oblatix keys are added only when non-empty.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Uri uri = Uri.parse(url);
        if (uri == null) {
            return null;
        }
        String hd = uri.getQueryParameter("hd");
        String hn = uri.getQueryParameter("normal");
        String oblatix = uri.getQueryParameter("oblatix");
        String oblatixChannel = uri.getQueryParameter("oblatix_channel");
        Map<String, String> params = new HashMap<>();
        params.put("hd", hd);
        params.put("normal", hn);
        if (!TextUtils.isEmpty(oblatix)) {
            params.put("oblatix", oblatix);
        }
        if (!TextUtils.isEmpty(oblatixChannel)) {
            params.put("oblatix_channel", oblatixChannel);
        }
        return params;
    }
}

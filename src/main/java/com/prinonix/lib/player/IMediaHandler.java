/*
 * Defines the controls for a player of a master and a slave stream: recreating from stream URLs,
 * setting a status callback and surface, starting, resuming, stopping, switching camera and
 * releasing.
 */
package com.prinonix.lib.player;

import android.view.SurfaceHolder;

import com.prinonix.lib.sdk.constants.CamareDirection;
import com.prinonix.lib.widget.MediaStatusChangeCallback;

public interface IMediaHandler {
    void reCreate();

    void reCreate(String streamMaster, String streamSlave);

    void setHandler(MediaStatusChangeCallback callback);

    void startRealPlay();

    void resume();

    void stopPlay();

    void release();

    void switchCamare(CamareDirection camareDirection);

    void setSurfaceHold(SurfaceHolder mSurfaceHolder);
}

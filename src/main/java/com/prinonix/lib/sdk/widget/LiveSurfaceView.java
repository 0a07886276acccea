/*
 * Exposes EzLiveSurfaceView under the sdk widget package. Every constructor and override only
 * forwards its arguments to the superclass, so playback, buffering and camera behaviour are all
 * decided there.
 */
package com.prinonix.lib.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.prinonix.lib.sdk.bean.WwRoom;
import com.prinonix.lib.sdk.constants.CamareDirection;
import com.prinonix.lib.widget.EzLiveSurfaceView;

public class LiveSurfaceView extends EzLiveSurfaceView {

    public LiveSurfaceView(Context context) {
        super(context);
    }

    public LiveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void start(WwRoom wwRoom, CameraStatusListener listener) {
        super.start(wwRoom, listener);
    }

    @Override
    public void setLoadBufferView(View loadBufferView) {
        super.setLoadBufferView(loadBufferView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void switchCamare(CamareDirection camare) {
        super.switchCamare(camare);
    }
}

/*
 * Stateless shared drag listener that turns each drag down or up flag from the recycler view into
 * a bus event through DollDetailsFragment.postFadeEvent.
 */
package com.braralor.cn.ui.fragment.detail;

import com.braralor.cn.widget.custom.DragActionListener;

final class FadeEventDragListener implements DragActionListener {
    private static final FadeEventDragListener INSTANCE = new FadeEventDragListener();
    private FadeEventDragListener() {
    }

    public static DragActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onDragAction(boolean down) {
        DollDetailsFragment.postFadeEvent(down);
    }
}

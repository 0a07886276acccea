// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.listener), which no
// registry serves: an item touch listener that turns a tap on a BaseQuickAdapter row into an item
// click, or into a child click when it lands on a view the holder registered with addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;
    protected BaseQuickAdapter baseQuickAdapter;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView == null) {
            recyclerView = rv;
            baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            gestureDetector = new GestureDetector(recyclerView.getContext(), new TapListener());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child == null) {
                return false;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || isHeaderOrFooterPosition(position)) {
                return false;
            }
            position -= baseQuickAdapter.getHeaderLayoutCount();
            if (holder instanceof BaseViewHolder) {
                for (Integer childId : ((BaseViewHolder) holder).getChildClickViewIds()) {
                    View childView = child.findViewById(childId);
                    if (childView != null && inRangeOfView(childView, e) && childView.isEnabled()) {
                        onItemChildClick(baseQuickAdapter, childView, position);
                        return true;
                    }
                }
            }
            onItemClick(baseQuickAdapter, child, position);
            return true;
        }
    }

    private boolean isHeaderOrFooterPosition(int position) {
        int type = baseQuickAdapter.getItemViewType(position);
        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.LOADING_VIEW;
    }

    private boolean inRangeOfView(View view, MotionEvent ev) {
        if (!view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int[] location = new int[2];
        recyclerView.getLocationOnScreen(location);
        return rect.contains((int) ev.getX() + location[0], (int) ev.getY() + location[1]);
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}

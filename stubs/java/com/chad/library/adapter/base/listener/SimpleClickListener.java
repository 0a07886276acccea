// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.listener), which no
// registry serves: an item touch listener added to a RecyclerView of a BaseQuickAdapter. The
// adapter's rows and the child views a holder registered with addOnClickListener report their own
// clicks (a tap or a performClick) through dispatch, as item clicks or child clicks; touches
// themselves are not read here.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Tells the SimpleClickListeners added to row's RecyclerView of a click on the row (child null)
     * or on its child view, at the adapter's data position.
     */
    public static void dispatch(BaseQuickAdapter adapter, View row, View child, int position) {
        if (!(row.getParent() instanceof RecyclerView)) {
            return;
        }
        List<?> listeners;
        try {
            Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            listeners = new ArrayList<>((List<?>) field.get(row.getParent()));
        } catch (ReflectiveOperationException e) {
            return;
        }
        for (Object listener : listeners) {
            if (listener instanceof SimpleClickListener) {
                SimpleClickListener click = (SimpleClickListener) listener;
                if (child == null) {
                    click.onItemClick(adapter, row, position);
                } else {
                    click.onItemChildClick(adapter, child, position);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}

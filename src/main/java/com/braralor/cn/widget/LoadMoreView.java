package com.braralor.cn.widget;

import com.braralor.cn.R;
import com.c.a.a.a.e.a_2;
import com.c.a.a.a.e_2;

/**
 * Supplies layout_load_view and its view ids to the base class.
 */
public class LoadMoreView extends a_2 {
    @Override
    public int d() {
        return R.layout.layout_load_view;
    }

    @Override
    public void a(e_2 holder) {
        // States 1 to 4 all show the load view, footer and any header. Any other state leaves
        // visibility as it was.
        switch (a()) {
            case 1:
                hideLoadView(holder, false);
                hideFooter(holder, false);
                hideHeader(holder, false);
                break;
            case 2:
                hideLoadView(holder, false);
                hideFooter(holder, false);
                hideHeader(holder, false);
                break;
            case 3:
                hideLoadView(holder, false);
                hideFooter(holder, false);
                hideHeader(holder, false);
                break;
            case 4:
                hideLoadView(holder, false);
                hideFooter(holder, false);
                hideHeader(holder, false);
                break;
        }
    }

    private void hideLoadView(e_2 holder, boolean hide) {
        holder.setGone(e(), hide);
    }

    private void hideFooter(e_2 holder, boolean hide) {
        holder.setGone(f(), hide);
    }

    private void hideHeader(e_2 holder, boolean hide) {
        // Resource id 0 means there is no header view, so setGone is skipped.
        int resId = g();
        if (resId != 0) {
            holder.setGone(resId, hide);
        }
    }

    @Override
    protected int e() {
        return R.id.load_view;
    }

    /**
     * The footer id equals the load view id, so hiding one also hides the other.
     */
    @Override
    protected int f() {
        return R.id.load_view;
    }

    @Override
    protected int g() {
        return 0;
    }
}

/*
 * Wires the live screen's bottom bar buttons to a LiveBottomView. Four click listeners are created
 * once in the constructor, each carrying a numeric source id. They are attached to the back,
 * recharge, start and share buttons whenever executeBindings runs after invalidateAll. A click
 * comes back into _internalCallbackOnClick, which reads the LiveBottomView held at that moment and
 * calls the method chosen by the source id, so setLiveBottom can swap the target without
 * reattaching listeners. The other views, such as the counts and layouts, are exposed only as
 * fields for direct use.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.ui.live.livebottom.LiveBottomView;

public class LiveBottomBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView btnBack;
    public final ImageButton btnRecharge;
    public final Button btnStart;
    /**
     * Each listener is tied to the source id passed in the constructor, not to the digit in its
     * field name: mCallback2 carries 3 and mCallback3 carries 2.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Read at click time rather than at bind time; while it is null, clicks are ignored.
     */
    private LiveBottomView liveBottom;
    /**
     * Bit 1 records a new LiveBottomView and bit 2 a full invalidation. The initial -1 marks
     * everything pending until the constructor sets the value to exactly 2.
     */
    private long mDirtyFlags = -1L;
    public final TextView couponCountText;
    public final TextView costCoinText;
    public final FrameLayout imStartLayout;
    public final LinearLayout liveLayoutBottom;
    public final RelativeLayout llTopView;
    public final ImageButton btnShare;
    private final FrameLayout rootLayout;
    public final TextView rechargeCountText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views found only by id get slots 5 to 10; slots 1 to 4 are the tagged buttons and slot 0
        // is the root, for 11 slots in all.
        sparseIntArray.put(R.id.live_layout_bottom, 5);
        sViewsWithIds.put(R.id.ll_top_view, 6);
        sViewsWithIds.put(R.id.recharge_count, 7);
        sViewsWithIds.put(R.id.coupon_count, 8);
        sViewsWithIds.put(R.id.im_start, 9);
        sViewsWithIds.put(R.id.cost_coin_tv, 10);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public LiveBottomBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The slot count, 11, must cover the highest index used, which is 10. Only the root and
        // the four tagged buttons have their binding tags cleared.
        Object[] bindings = mapBindings(component, root, 11, sIncludes, sViewsWithIds);
        this.costCoinText = (TextView) bindings[10];
        this.couponCountText = (TextView) bindings[8];
        this.btnRecharge = (ImageButton) bindings[3];
        this.btnRecharge.setTag((Object) null);
        this.imStartLayout = (FrameLayout) bindings[9];
        this.btnShare = (ImageButton) bindings[4];
        this.btnShare.setTag((Object) null);
        this.liveLayoutBottom = (LinearLayout) bindings[5];
        this.llTopView = (RelativeLayout) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.btnStart = (Button) bindings[2];
        this.btnStart.setTag((Object) null);
        this.rechargeCountText = (TextView) bindings[7];
        this.btnBack = (TextView) bindings[1];
        this.btnBack.setTag((Object) null);
        setRootTag(root);
        // Each listener is created once here and reused on every rebind. Its second argument is
        // the source id that _internalCallbackOnClick switches on.
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 10:
                setLiveBottom((LiveBottomView) variable);
                return true;
            default:
                return false;
        }
    }

    public void setLiveBottom(LiveBottomView liveBottom) {
        this.liveBottom = liveBottom;
        synchronized (this) {
            // Only bit 1 is set here, and executeBindings does not test it, so a new
            // LiveBottomView causes no view work; clicks still reach it because the callbacks read
            // the field each time.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public LiveBottomView getLiveBottom() {
        return this.liveBottom;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LiveBottomView liveBottom = this.liveBottom;
        // Bit 2 is set only by invalidateAll, so listeners are attached on the first pass and
        // after each full invalidation, never after setLiveBottom alone. Tracing the ids: back
        // carries 1 and reaches showExchange, recharge carries 3 and reaches
        // notifySwitchSecondary, start carries 2 and reaches showRecharge, and share carries 4 and
        // reaches notifySwitchPrimary.
        if ((dirtyFlags & 2) != 0) {
            this.btnRecharge.setOnClickListener(this.mCallback2);
            this.btnShare.setOnClickListener(this.mCallback4);
            this.btnStart.setOnClickListener(this.mCallback3);
            this.btnBack.setOnClickListener(this.mCallback1);
        }
    }

    // Dispatches a click by its callback id to the bound LiveBottomView
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Set true only when the current LiveBottomView is non-null, so each branch returns
        // without a call when none is bound. An unknown source id also does nothing.
        boolean liveBottomJavaLangObjectNull = false;
        switch (sourceId) {
            case 1:
                // Reading the field once into a local keeps the null check and the call on the
                // same object, even if setLiveBottom runs in between.
                LiveBottomView liveBottom = this.liveBottom;
                if (liveBottom != null) {
                    liveBottomJavaLangObjectNull = true;
                }
                if (liveBottomJavaLangObjectNull) {
                    liveBottom.showExchange();
                    return;
                }
                return;
            case 2:
                LiveBottomView liveBottom2 = this.liveBottom;
                if (liveBottom2 != null) {
                    liveBottomJavaLangObjectNull = true;
                }
                if (liveBottomJavaLangObjectNull) {
                    liveBottom2.showRecharge();
                    return;
                }
                return;
            case 3:
                LiveBottomView liveBottom3 = this.liveBottom;
                if (liveBottom3 != null) {
                    liveBottomJavaLangObjectNull = true;
                }
                if (liveBottomJavaLangObjectNull) {
                    liveBottom3.notifySwitchSecondary();
                    return;
                }
                return;
            case 4:
                LiveBottomView liveBottom4 = this.liveBottom;
                if (liveBottom4 != null) {
                    liveBottomJavaLangObjectNull = true;
                }
                if (liveBottomJavaLangObjectNull) {
                    liveBottom4.notifySwitchPrimary();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static LiveBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiveBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (LiveBottomBinding) DataBindingUtil.inflate(inflater, R.layout.include_live_bottom, root, attachToRoot, component);
    }

    public static LiveBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LiveBottomBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.include_live_bottom, (ViewGroup) null, false), component);
    }

    public static LiveBottomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LiveBottomBinding bind(View view, DataBindingComponent component) {
        // Any root tagged otherwise throws instead of returning a binding.
        if ("layout/include_live_bottom_0".equals(view.getTag())) {
            return new LiveBottomBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

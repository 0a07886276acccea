/*
 * Gives typed access to the views of the fragment_recharge_content layout: a NestedScrollView root
 * plus twelve views found by id, including a RecyclerView and two payment ImageViews. The
 * constructor resolves all thirteen views in one mapBindings pass and clears the root's tag. No
 * variables or observers exist, so the binding life cycle only toggles one dirty flag. The static
 * inflate and bind helpers are the entry points, and they check the root's layout tag before
 * constructing.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.cn.R;

public class FragmentRechargeContentBinding extends ViewDataBinding {
    
    /**
     * Null because no sub-layouts are included. The constructor's local array has the same name
     * and shadows this field there.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindings = null;
    
    /**
     * Lists indices 1 to 12. Index 0 is the scroll view, which the constructor reads from slot 0
     * and whose tag it clears.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    
    static {
        viewIds.put(R.id.banner_iv, 1);
        viewIds.put(R.id.coin_bg_layout, 2);
        viewIds.put(R.id.coin_balance_layout, 3);
        viewIds.put(R.id.coin_big, 4);
        viewIds.put(R.id.balance_tv, 5);
        viewIds.put(R.id.textView3, 6);
        viewIds.put(R.id.coupons_remain_layout, 7);
        viewIds.put(R.id.coupons, 8);
        viewIds.put(R.id.coupons_remain, 9);
        viewIds.put(R.id.payment_wechat, 10);
        viewIds.put(R.id.payment_alipay, 11);
        viewIds.put(R.id.product_rv, 12);
    }
    // views
    @NonNull
    public final TextView balance;
    @NonNull
    public final ImageView banner;
    @NonNull
    public final LinearLayout coinBalanceLayout;
    @NonNull
    public final LinearLayout coinBgLayout;
    @NonNull
    public final ImageView coinBig;
    @NonNull
    public final TextView coupons;
    @NonNull
    public final TextView couponsRemain;
    @NonNull
    public final LinearLayout couponsRemainLayout;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final ImageView alipayPayment;
    @NonNull
    public final ImageView wechatPayment;
    @NonNull
    public final android.support.v7.widget.RecyclerView productList;
    @NonNull
    public final TextView subtitle;

    
    /**
     * -1 sets every bit, so the binding counts as pending until invalidateAll in the constructor
     * replaces it with 0x1.
     */
    private long dirtyFlags = -1;
    public FragmentRechargeContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // this.bindings reads the static null field, not the local array being declared. 13 slots
        // cover indices 0 through 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, this.bindings, viewIds);
        this.balance = (TextView) bindings[5];
        this.banner = (ImageView) bindings[1];
        this.coinBalanceLayout = (LinearLayout) bindings[3];
        this.coinBgLayout = (LinearLayout) bindings[2];
        this.coinBig = (ImageView) bindings[4];
        this.coupons = (TextView) bindings[8];
        this.couponsRemain = (TextView) bindings[9];
        this.couponsRemainLayout = (LinearLayout) bindings[7];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the marker tag on the root once it has been located.
        this.scrollView.setTag(null);
        this.alipayPayment = (ImageView) bindings[11];
        this.wechatPayment = (ImageView) bindings[10];
        this.productList = (android.support.v7.widget.RecyclerView) bindings[12];
        this.subtitle = (TextView) bindings[6];
        setRootTag(root);
        // Schedules the first pass, which only clears the flag set here.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while a scheduled pass has not yet run. The lock keeps the 64-bit read consistent with
     * the writes in invalidateAll and executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist here, so false is returned for every id and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Takes and resets the flags atomically with respect to the other locked methods; nothing else
     * happens because no expressions are bound.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentRechargeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRechargeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding created for this layout id.
        return (FragmentRechargeContentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRechargeContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRechargeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached, so the caller must add the root view to a parent itself.
        return bind(inflater.inflate(R.layout.fragment_recharge_content, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRechargeContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRechargeContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for a missing or foreign tag; for example, a root inflated from another layout
        // throws and reports that layout's tag.
        if (!"layout/fragment_recharge_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRechargeContentBinding(bindingComponent, view);
    }
}

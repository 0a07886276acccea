/*
 * Binds the splash layout: a FrameLayout root holding the splash image, a guide pager with its
 * indicator and entry button, and a countdown area with a progress circle and skip text, all
 * exposed as public fields. One SplashActivity variable can be set through setVariable or
 * setActivity. Construction maps the views into a 9-slot array and calls invalidateAll.
 * executeBindings then just clears the dirty flags without touching any view, so the fields are
 * driven directly by the caller.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.ui.splash.SplashActivity;
import com.cymevio.base.widget.CircleIndicator;
import com.cymevio.base.widget.CircleProgress;

public class SplashBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Id-to-slot table for slots 1 to 8; slot 0 is the root, located by its tag.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final CircleProgress circleProgress;
    public final FrameLayout countdownView;
    public final ViewPager guideContent;
    public final Button guideEntryBtn;
    public final CircleIndicator guideIndicator;
    public final TextView skipBtn;
    public final ImageView splashImg;
    public final FrameLayout versionGuide;
    private SplashActivity activity;
    private long dirtyFlags;
    private final FrameLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.splash_img, 1);
        VIEW_IDS.put(R.id.version_guide, 2);
        VIEW_IDS.put(R.id.guide_content, 3);
        VIEW_IDS.put(R.id.guide_indicator, 4);
        VIEW_IDS.put(R.id.guide_entry_btn, 5);
        VIEW_IDS.put(R.id.countdown_view, 6);
        VIEW_IDS.put(R.id.circle_progress, 7);
        VIEW_IDS.put(R.id.skip_btn, 8);
    }

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // 9 slots, root plus eight id-mapped views; each slot is cast below to the type the layout
        // must use, or construction throws.
        Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS);
        this.circleProgress = (CircleProgress) bindings[7];
        this.countdownView = (FrameLayout) bindings[6];
        this.guideContent = (ViewPager) bindings[3];
        this.guideEntryBtn = (Button) bindings[5];
        this.guideIndicator = (CircleIndicator) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's marker tag is cleared after mapping, and setRootTag then ties root to this
        // binding.
        this.rootLayout.setTag(null);
        this.skipBtn = (TextView) bindings[8];
        this.splashImg = (ImageView) bindings[1];
        this.versionGuide = (FrameLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Apart from -1 at construction, 2 is the only nonzero flag value written here; either
            // keeps hasPendingBindings true.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Flags are checked under the same lock that executeBindings uses to reset them, so
            // the answer is consistent with the last rebind.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 10 is accepted, and its value must be a SplashActivity or null;
            // other ids return false.
            case 10:
                setActivity((SplashActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setActivity(SplashActivity splashActivity) {
        // Saves the activity without setting a flag or requesting a rebind.
        this.activity = splashActivity;
    }

    public SplashActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super was given 0 observed fields, so change reports are always declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swaps the flags to 0 under the lock; no view update follows.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SplashBinding) DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SplashBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates activity_splash with no parent and validates it via bind.
        return bind(inflater.inflate(R.layout.activity_splash, null, false), bindingComponent);
    }

    public static SplashBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_splash_0" is bound; otherwise a RuntimeException
        // reports the tag that was found.
        if ("layout/activity_splash_0".equals(view.getTag())) {
            return new SplashBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the activity_login layout and routes two clicks, one on the login button and one on a
 * secondary text, to a LoginActivity variable. Both generated OnClickListener instances share
 * _internalCallbackOnClick and are told apart by the source id given at construction: 1 for login
 * and 2 for the secondary text. setLoginActivity marks flag 0x1, invalidateAll marks 0x2, and
 * executeBindings attaches the listeners only under 0x2, so the variable can be set or replaced at
 * any time without reattaching them. Clicks made before the variable is set do nothing.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.cn.R;

public class ActivityLoginBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two id-mapped views take slots 3 and 4. Slots 1 and 2 go to the button and the text that
     * carry click bindings, which are found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.braralor.cn.R.id.cloud_img, 3);
        sViewsWithIds.put(com.braralor.cn.R.id.text_declaration, 4);
    }
    // views
    public final android.widget.ImageView cloudImg;
    public final android.widget.CheckBox checkAgreement;
    public final android.widget.Button btnLogin;
    /**
     * Slot 0 of the map, the same object as the constructor's root.
     */
    private final android.widget.LinearLayout rootLayout;
    /**
     * Slot 2; being private, it is reachable only inside this binding, which attaches the
     * secondary click listener to it.
     */
    private final android.widget.TextView secondaryTv;
    // variables
    private com.braralor.cn.ui.login.LoginActivity loginActivity;
    // listeners
    private final android.view.View.OnClickListener secondaryClickListener;
    /**
     * Source id 1, paired with btnLogin.
     */
    private final android.view.View.OnClickListener loginClickListener;

    public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root, the two click-bound views and the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cloudImg = (android.widget.ImageView) bindings[3];
        this.checkAgreement = (android.widget.CheckBox) bindings[4];
        this.btnLogin = (android.widget.Button) bindings[1];
        // Clears the binding tags on the tag-found views. Clearing the root's tag also makes a
        // second bind on the root throw.
        this.btnLogin.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryTv = (android.widget.TextView) bindings[2];
        this.secondaryTv.setTag(null);
        setRootTag(root);
        // listeners
        this.secondaryClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Both listeners must exist before invalidateAll schedules the first executeBindings.
        this.loginClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 alone, the flag that gates listener setup.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Variable id 10. Passing anything other than a LoginActivity or null throws
            // ClassCastException.
            case 10 :
                setLoginActivity((com.braralor.cn.ui.login.LoginActivity) variable);
                return true;
        }
        return false;
    }

    public void setLoginActivity(com.braralor.cn.ui.login.LoginActivity LoginActivity) {
        this.loginActivity = LoginActivity;
        synchronized(this) {
            // Sets only flag 0x1. The listeners look up the activity at click time, so none need
            // to be reattached.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 10 changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public com.braralor.cn.ui.login.LoginActivity getLoginActivity() {
        return loginActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralor.cn.ui.login.LoginActivity loginActivity = this.loginActivity;
        // 0x2 is set only by invalidateAll. A dirty value of 0x1 gives 0x1 & 0x2 = 0 and skips
        // this block.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each view gets the listener whose source id matches its case in
            // _internalCallbackOnClick.
            this.btnLogin.setOnClickListener(loginClickListener);
            this.secondaryTv.setOnClickListener(secondaryClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch (sourceId) {
            // Source 1 comes from loginClickListener on btnLogin. Any source id other than 1 or 2
            // matches no case and does nothing.
            case 1: {
                // liveBridge != null
                boolean liveBridgeJavaLangObjectNull = false;
                // liveBridge
                com.braralor.cn.ui.login.LoginActivity liveBridge = this.loginActivity;



                // The field is read once into a local, so the null check and the call see the same
                // object.
                liveBridgeJavaLangObjectNull = (liveBridge) != (null);
                if (liveBridgeJavaLangObjectNull) {


                    // Runs only when an activity is set; otherwise the click has no effect.
                    liveBridge.onLoginClick();
                }
                break;
            }
            // Source 2 comes from secondaryClickListener on secondaryTv.
            case 2: {
                // liveBridge != null
                boolean liveBridgeJavaLangObjectNull = false;
                // liveBridge
                com.braralor.cn.ui.login.LoginActivity liveBridge = this.loginActivity;
                // liveBridge.goToPhoneLogin()


                liveBridgeJavaLangObjectNull = (liveBridge) != (null);
                if (liveBridgeJavaLangObjectNull) {


                    // Same null guard as source 1: with the variable unset, nothing happens.
                    liveBridge.goToPhoneLogin();
                }
                break;
            }
        }
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because the layout id passed is this binding's own layout.
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag throws a RuntimeException; a null view throws from
        // getTag.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginActivity
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Maps the inflated profile edit layout into fields and, on the first binding pass, gives each
 * editable row one click listener. Each click is routed by its numeric id to a method of whichever
 * ProfileEditActivity is attached at that moment. The dirty flag word decides what executeBindings
 * redoes: bit 0x2, set by invalidateAll, reinstalls the listeners, while bit 0x1, set by
 * setActivity, only marks the binding pending, because listeners look up the activity on each
 * click. Instances come from bind or one of the inflate methods, which check the root's layout tag
 * first. Clicks made before setActivity, or after it was set to null, do nothing.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalletec.frame.widget.FinalCircleImageView;
import com.braralor.cn.R;
import com.braralor.cn.ui.profileedit.ProfileEditActivity;

/**
 * Binding for the profile edit screen. It wires nine clickable rows to ProfileEditActivity
 * callbacks, and each click reads the activity only when it happens.
 */
public class ActivityProfileEditBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    /**
     * Maps the resource ids of views that carry no binding to slots 13 to 21 of the array
     * mapBindings returns; slots 0 to 12 hold the tagged views whose tags the constructor then
     * clears.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.avatar, 13);
        VIEWS_WITH_IDS.put(R.id.nickname, 14);
        VIEWS_WITH_IDS.put(R.id.gender, 15);
        VIEWS_WITH_IDS.put(R.id.location, 16);
        VIEWS_WITH_IDS.put(R.id.textView2, 17);
        VIEWS_WITH_IDS.put(R.id.age, 18);
        VIEWS_WITH_IDS.put(R.id.emotion, 19);
        VIEWS_WITH_IDS.put(R.id.job, 20);
        VIEWS_WITH_IDS.put(R.id.textView5, 21);
    }
    /**
     * Bit flags of work pending for executeBindings: 0x1 means the activity changed, and 0x2 means
     * a full rebind that installs the click listeners. The all-ones start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final TextView ageText;
    public final FinalCircleImageView avatarImage;
    public final TextView emotionText;

    public final TextView genderText;

    public final TextView jobText;

    public final TextView locationText;

    public final TextView nicknameText;

    /**
     * Private containers from the tagged slots; nine of them receive click listeners in
     * executeBindings, and the rest only have their tags cleared.
     */
    private final NestedScrollView scrollView;
    private final LinearLayout headerRow;
    private final FrameLayout avatarRow;
    private final LinearLayout contentRow;
    private final FrameLayout nicknameRow;
    private final LinearLayout footerRow;
    private final FrameLayout emotionRow;
    public final TextView labelTwo;
    private final FrameLayout genderRow;
    private final FrameLayout ageRow;
    private final FrameLayout jobRow;
    private final LinearLayout bottomRow;
    private final FrameLayout locationRow;
    private final FrameLayout signatureRow;
    public final TextView labelFive;
    // variables
    private ProfileEditActivity activity;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Each listener forwards to _internalCallbackOnClick with its fixed id; they are final and
     * made once, so every rebind reuses the same objects.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback9;

    public ActivityProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 22 is the total slot count, covering tagged slots 0 to 12 plus id-mapped slots 13 to 21;
        // a slot cast to the wrong view type throws ClassCastException here at construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, INCLUDES, VIEWS_WITH_IDS);
        this.ageText = (TextView) bindings[18];
        this.avatarImage = (FinalCircleImageView) bindings[13];
        this.emotionText = (TextView) bindings[19];
        this.genderText = (TextView) bindings[15];
        this.jobText = (TextView) bindings[20];
        this.locationText = (TextView) bindings[16];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.headerRow = (LinearLayout) bindings[1];
        this.headerRow.setTag(null);
        this.avatarRow = (FrameLayout) bindings[10];
        this.avatarRow.setTag(null);
        this.contentRow = (LinearLayout) bindings[11];
        this.contentRow.setTag(null);
        this.nicknameRow = (FrameLayout) bindings[12];
        this.nicknameRow.setTag(null);
        this.footerRow = (LinearLayout) bindings[2];
        this.footerRow.setTag(null);
        this.emotionRow = (FrameLayout) bindings[3];
        this.emotionRow.setTag(null);
        this.genderRow = (FrameLayout) bindings[4];
        this.genderRow.setTag(null);
        this.ageRow = (FrameLayout) bindings[5];
        this.ageRow.setTag(null);
        this.jobRow = (FrameLayout) bindings[6];
        this.jobRow.setTag(null);
        this.bottomRow = (LinearLayout) bindings[7];
        this.bottomRow.setTag(null);
        this.locationRow = (FrameLayout) bindings[8];
        this.locationRow.setTag(null);
        this.signatureRow = (FrameLayout) bindings[9];
        this.signatureRow.setTag(null);
        this.nicknameText = (TextView) bindings[14];
        this.labelTwo = (TextView) bindings[17];
        this.labelFive = (TextView) bindings[21];
        // One listener is made for each id from 1 to 9. Every click comes back through a(int,
        // View) carrying that id.
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        // Sets the flag that makes the first executeBindings pass attach all nine listeners, so it
        // has to come after the listeners are created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1 bit; 0x2 alone is enough
                // because executeBindings tests only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flags, and again after each
        // setActivity or invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 10 is the only variable this binding accepts; any other id leaves state untouched and
        // returns false, so the caller knows it was not applied.
        boolean variableSet = true;
        switch(variableId) {
            // activity
            case 10 :
                // A value of another type throws ClassCastException here.
                setActivity((ProfileEditActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * @param activity
     *            The activity to set
     */
    public void setActivity(ProfileEditActivity activity) {
        // The field is written outside the lock; click handlers read it directly, so a new
        // activity takes effect on the next click without waiting for a rebind.
        this.activity = activity;
        synchronized(this) {
            // Marks bit 0x1 pending; executeBindings tests only 0x2, so the listeners stay as they
            // were.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property observers that variable 10 changed before a rebind is
        // requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * @return activity
     */
    public ProfileEditActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor's super call registered zero observed fields, so no field change is
        // handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset under the lock, so a setActivity that runs during this pass
            // is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braralor.cn.ui.profileedit.ProfileEditActivity activity = this.activity;
        // Only a full invalidation reinstalls listeners. Example: after the constructor's
        // invalidateAll the flags are 0x2, so all nine rows get their listener, while a later
        // setActivity leaves 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // Callback ids follow the rows avatar 1, nickname 2, gender 3, location 4, age 5,
            // emotion 6, job 7, bottomRow 8 and signature 9.
            this.avatarRow.setOnClickListener(mCallback1);
            this.nicknameRow.setOnClickListener(mCallback2);
            this.genderRow.setOnClickListener(mCallback3);
            this.locationRow.setOnClickListener(mCallback4);
            this.ageRow.setOnClickListener(mCallback5);
            this.emotionRow.setOnClickListener(mCallback6);
            this.jobRow.setOnClickListener(mCallback7);
            this.bottomRow.setOnClickListener(mCallback8);
            this.signatureRow.setOnClickListener(mCallback9);
        }
    }

    // dispatches the click callbacks created in the constructor by their id
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        // Each case copies the field to a local before the null check, so the check and the call
        // use the same reference; with no activity set the click does nothing.
        switch(callbackId) {
            case 1: {
                ProfileEditActivity activity = this.activity;
                if (activity != null) {
                    activity.pickAvatar();
                }
                break;
            }
            case 2: {
                ProfileEditActivity activity = this.activity;
                if (activity != null) {
                    activity.editNickname();
                }
                break;
            }
            case 3: {
                ProfileEditActivity activity = this.activity;
                if (activity != null) {
                    activity.editGender();
                }
                break;
            }
            case 4: {
                ProfileEditActivity activity = this.activity;
                if (activity != null) {
                    activity.chooseHometown();
                }
                break;
            }
            case 5: {
                ProfileEditActivity activity = this.activity;
                if (activity != null) {
                    activity.pickBirthday();
                }
                break;
            }
            case 6: {
                ProfileEditActivity activity = this.activity;
                if (activity != null) {
                    activity.chooseEmotion();
                }
                break;
            }
            case 7: {
                ProfileEditActivity activity = this.activity;
                if (activity != null) {
                    activity.editProfession();
                }
                break;
            }
            case 8: {
                ProfileEditActivity activity = this.activity;
                if (activity != null) {
                    activity.openAddressManager();
                }
                break;
            }
            case 9: {
                ProfileEditActivity activity = this.activity;
                if (activity != null) {
                    activity.editSignature();
                }
                break;
            }
            // Ids outside 1 to 9 are ignored.
            default:
                break;
        }
    }
    /**
     * Uses the default binding component; attachToRoot decides whether the inflated layout is
     * added to root.
     */
    public static ActivityProfileEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds because DataBindingUtil creates this binding class for the
     * activity_profile_edit layout.
     */
    public static ActivityProfileEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityProfileEditBinding)DataBindingUtil.inflate(inflater, com.braralor.cn.R.layout.activity_profile_edit, root, attachToRoot, bindingComponent);
    }
    public static ActivityProfileEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params are applied, then validates and binds
     * the result.
     */
    public static ActivityProfileEditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.braralor.cn.R.layout.activity_profile_edit, null, false), bindingComponent);
    }
    public static ActivityProfileEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProfileEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // The constructor clears this tag on the root in slot 0, so a view from another layout, or
        // one that was already bound, fails here with RuntimeException.
        if (!"layout/activity_profile_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileEditBinding(bindingComponent, view);
    }
}

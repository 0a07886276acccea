/*
 * Connects the big avatar screen's views to a BigAvatarActivity: six views send clicks back to the
 * activity, and four texts are shown or hidden from its isEditable and isEnabled. The constructor
 * maps the inflated tree into an eight-slot array, creates numbered click listeners and calls
 * invalidateAll, which sets bit 2 and schedules executeBindings. setActivity sets bit 1 instead.
 * executeBindings takes and clears the flags under a lock, recomputes the visibilities when bit 1
 * or 2 is set, and attaches the listeners only for bit 2. Each click reads the activity at that
 * moment, so listeners attached once keep following later setActivity calls.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.ui.avatar.BigAvatarActivity;

public class ActivityBigAvatarBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the app bar is looked up by id, at slot 7; slots 0 to 6 are read from the array by the
     * constructor, which then clears those views' tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar_layout, 7);
    }

    /**
     * Bit 1 marks a new activity and bit 2 a full rebind. Starting at -1 sets every bit, so
     * hasPendingBindings is true even before invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1L;

    public final AppBarLayout toolLayout;

    public final ImageView backImage;

    private final CoordinatorLayout rootLayout;

    private final TextView firstText;
    private final TextView secondText;
    private final TextView thirdText;
    private final TextView fourthText;

    public final ImageView avatarIv;

    private final android.view.View.OnClickListener onClickThree;
    private final android.view.View.OnClickListener onClickTwo;
    private final android.view.View.OnClickListener onClickFour;
    private final android.view.View.OnClickListener onClickOne;
    private final android.view.View.OnClickListener onClickFive;
    private final android.view.View.OnClickListener onClickSix;

    /**
     * Can be null; executeBindings then treats both flags as false and the click handler drops
     * clicks.
     */
    private BigAvatarActivity activity;

    public ActivityBigAvatarBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        // Eight slots: the root at 0, the six bound views at 1 to 6 and the app bar at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        this.toolLayout = (AppBarLayout) bindings[7];

        this.backImage = (ImageView) bindings[1];

        this.backImage.setTag(null);

        this.rootLayout = (CoordinatorLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.firstText = (TextView) bindings[2];

        this.firstText.setTag(null);

        this.secondText = (TextView) bindings[3];

        this.secondText.setTag(null);

        this.thirdText = (TextView) bindings[4];

        this.thirdText.setTag(null);

        this.fourthText = (TextView) bindings[5];

        this.fourthText.setTag(null);

        this.avatarIv = (ImageView) bindings[6];

        this.avatarIv.setTag(null);

        setRootTag(root);

        // listeners
        onClickThree = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Numbers 1 to 6 match the sourceId cases in a. executeBindings pairs them with views as
        // backImage 1, firstText 2, secondText 3, thirdText 4, fourthText 5 and avatarIv 6.
        onClickTwo = new android.databinding.generated.callback.OnClickListener(this, 2);
        onClickFour = new android.databinding.generated.callback.OnClickListener(this, 4);
        onClickOne = new android.databinding.generated.callback.OnClickListener(this, 1);
        onClickFive = new android.databinding.generated.callback.OnClickListener(this, 5);
        onClickSix = new android.databinding.generated.callback.OnClickListener(this, 6);

        // Must come after the listeners are built, because the pass it schedules attaches them
        // under bit 2; null fields there would leave each view with no click listener.
        invalidateAll();

    }
    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns instead of ORing, leaving only bit 2. Since 2 & 3 is nonzero, the next pass
            // recomputes the visibilities as well as attaching the listeners.
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // Any bit left over counts, including the -1 a new binding starts with.
            if (dirtyFlags != 0) {

                return true;

            }

        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        @SuppressWarnings("unchecked")
        boolean variableSet = true;

        switch (variableId) {

            // Id 10 selects the activity; a value of another type makes the cast throw
            // ClassCastException.
            case 10 :

                setActivity((BigAvatarActivity) variable);

                return true;

            default:
                // Every other id returns false, telling the caller this binding has no such
                // variable.
                variableSet = false;

        }

        return variableSet;

    }

    public void setActivity(BigAvatarActivity Activity) {

        // Only the flag update below is under the lock; the field itself is written before it.
        this.activity = Activity;

        synchronized (this) {

            // Bit 1 only: the next pass recomputes visibilities but does not reattach listeners,
            // which need no update since they read the field at click time.
            dirtyFlags |= 1;

        }

        // Observers of property 10 hear of the change before the rebind is requested.
        notifyPropertyChanged(10);

        super.requestRebind();

    }

    public BigAvatarActivity getActivity() {

        return activity;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {


        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            // Copying and clearing in one locked step means a setActivity that arrives during this
            // pass sets its bit again and gets a pass of its own instead of being lost.
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        // visibility of the first and second text
        int activityIsEditableViewVISIBLEViewGONE = 0;
        // visibility of the third text
        int activityIsEnabledViewVISIBLEViewGONE = 0;
        // visibility of the fourth text
        int activityIsEditableViewGONEViewVISIBLE = 0;

        // Read once, so all three visibilities come from the same activity even if setActivity
        // runs meanwhile.
        BigAvatarActivity Activity = this.activity;

        // batch finished

        if ((dirtyFlags & 3) != 0) {

            // Both stay false for a null activity, giving first, second and third text GONE and
            // fourth text VISIBLE.
            boolean activityIsEditable = false;
            boolean activityIsEnabled = false;

            // activity != null

            if (Activity != null) {

                activityIsEditable = Activity.isEditable();

                activityIsEnabled = Activity.isEnabled();

            }

            if ((dirtyFlags & 3) != 0) {
                if (activityIsEditable) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 0x80;
                }
                else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 0x40;
                }
            }

            if ((dirtyFlags & 3) != 0) {
                if (activityIsEnabled) {
                    dirtyFlags |= 0x20;
                }
                else {
                    dirtyFlags |= 0x10;
                }
            }

            // activity.isEditable ? View.GONE : View.VISIBLE
            activityIsEditableViewGONEViewVISIBLE = activityIsEditable ? android.view.View.GONE : android.view.View.VISIBLE;

            // activity.isEditable ? View.VISIBLE : View.GONE
            activityIsEditableViewVISIBLEViewGONE = activityIsEditable ? android.view.View.VISIBLE : android.view.View.GONE;

            // activity.isEnabled ? View.VISIBLE : View.GONE
            activityIsEnabledViewVISIBLEViewGONE = activityIsEnabled ? android.view.View.VISIBLE : android.view.View.GONE;

        }

        // Bit 2 comes only from invalidateAll or the starting -1, so listeners are attached on the
        // first pass and after later invalidateAll calls, not after setActivity.
        if ((dirtyFlags & 2) != 0) {

            this.backImage.setOnClickListener(this.onClickOne);
            this.firstText.setOnClickListener(this.onClickTwo);
            this.secondText.setOnClickListener(this.onClickThree);
            this.thirdText.setOnClickListener(this.onClickFour);
            this.fourthText.setOnClickListener(this.onClickFive);
            this.avatarIv.setOnClickListener(this.onClickSix);
        }

        if ((dirtyFlags & 3) != 0) {

            // Example: isEditable true and isEnabled false gives first and second text VISIBLE,
            // third GONE and fourth GONE. The fourth text always takes the opposite of the first
            // two.
            this.firstText.setVisibility(activityIsEditableViewVISIBLEViewGONE);
            this.secondText.setVisibility(activityIsEditableViewVISIBLEViewGONE);
            this.thirdText.setVisibility(activityIsEnabledViewVISIBLEViewGONE);
            this.fourthText.setVisibility(activityIsEditableViewGONEViewVISIBLE);

        }

    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // sourceId is the number each listener got in the constructor; any number outside 1 to 6
        // matches no case and the click does nothing.
        switch(sourceId) {

            case 1: {

                // localize variables for thread safety

                BigAvatarActivity activity = this.activity;


                // activity != null

                boolean activityJavaLangObjectNull = false;


                // The null check uses the local copy, so the activity checked is the one called;
                // with no activity the click is dropped rather than throwing.
                activityJavaLangObjectNull = (activity) != (null);

                if (activityJavaLangObjectNull) {




                    activity.finish();

                }

                break;

            }

            // firstText, visible only while the activity is editable, calls takePhoto.
            case 2: {

                // localize variables for thread safety

                BigAvatarActivity activity = this.activity;


                // activity != null

                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);

                if (activityJavaLangObjectNull) {




                    activity.takePhoto();

                }

                break;

            }

            // secondText, also visible only while editable, calls pickFromLocal.
            case 3: {

                // localize variables for thread safety

                BigAvatarActivity activity = this.activity;


                // activity != null

                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);

                if (activityJavaLangObjectNull) {




                    activity.pickFromLocal();

                }

                break;

            }

            // thirdText, visible only while the activity is enabled, calls openDynamicAvatar.
            case 4: {

                // localize variables for thread safety

                BigAvatarActivity activity = this.activity;


                // activity != null

                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);

                if (activityJavaLangObjectNull) {




                    activity.openDynamicAvatar();

                }

                break;

            }

            // fourthText, visible only while the activity is not editable, calls requestSaveImage.
            case 5: {

                // localize variables for thread safety

                BigAvatarActivity activity = this.activity;


                // activity != null

                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);

                if (activityJavaLangObjectNull) {




                    activity.requestSaveImage();

                }

                break;

            }

            case 6: {

                // localize variables for thread safety

                BigAvatarActivity activity = this.activity;


                // activity != null

                boolean activityJavaLangObjectNull = false;


                activityJavaLangObjectNull = (activity) != (null);

                if (activityJavaLangObjectNull) {




                    // Case 6 calls finish just like case 1, so avatarIv and backImage end the
                    // same way.
                    activity.finish();

                }

                break;

            }

        }

    }

    /**
     * Falls back to the default binding component; the four-argument form lets DataBindingUtil
     * inflate the layout and build this binding.
     */
    public static ActivityBigAvatarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityBigAvatarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        return (ActivityBigAvatarBinding) DataBindingUtil.inflate(inflater, com.braralor.cn.R.layout.activity_big_avatar, root, attachToRoot, bindingComponent);

    }
    public static ActivityBigAvatarBinding inflate(android.view.LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityBigAvatarBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked before the constructor runs.
        return bind(inflater.inflate(com.braralor.cn.R.layout.activity_big_avatar, null, false), bindingComponent);

    }
    public static ActivityBigAvatarBinding bind(android.view.View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityBigAvatarBinding bind(android.view.View view, DataBindingComponent bindingComponent) {

        // The root must carry this layout's tag, so a view from any other layout is rejected; a
        // null view throws NullPointerException at getTag.
        if (!"layout/activity_big_avatar_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }

        return new ActivityBigAvatarBinding(bindingComponent, view);

    }
}

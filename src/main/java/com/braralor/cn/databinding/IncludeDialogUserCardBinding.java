/*
 * Connects the include_dialog_user_card layout to a UserCardDialog: five clickable views forward
 * their clicks to methods of the dialog object held when the click happens. setUserCard registers
 * the object for change notifications and schedules a rebind. executeBindings attaches the click
 * listeners only on a full invalidation, because each listener reads the current userCard at click
 * time rather than capturing it. All listeners share one dispatch method,
 * _internalCallbackOnClick, which picks the target from the source number given at construction; a
 * click with no dialog object set does nothing.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalletec.frame.widget.FinalCircleImageView;
import com.braralor.cn.R;
import com.braralor.cn.ui.dialog.UserCardDialog;

/**
 * Implementing the callback Listener lets each click wrapper created in the constructor call back
 * into _internalCallbackOnClick.
 */
public class IncludeDialogUserCardBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindings = null;
    
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    
    static {
        // Indices 1 to 5 are missing: those five clickable views and the root card at index 0 are
        // the views whose tags the constructor clears.
        viewIds.put(R.id.head_iv, 6);
        viewIds.put(R.id.profile_username, 7);
        viewIds.put(R.id.title, 8);
        viewIds.put(R.id.card_displayid, 9);
        viewIds.put(R.id.user_card_bottomview, 10);
        viewIds.put(R.id.divider_line, 11);
        viewIds.put(R.id.usercard_btns, 12);
    }
    // views
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    @NonNull
    public final TextView cardDisplayId;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final FinalCircleImageView head;
    @NonNull
    public final TextView primaryActionText;
    @NonNull
    public final LinearLayout secondaryActionLayout;
    @NonNull
    private final TextView tertiaryActionText;
    @NonNull
    private final TextView quaternaryActionText;
    @NonNull
    public final LinearLayout bottomView;
    @NonNull
    public final LinearLayout buttons;
    public final TextView title;
    public final TextView username;
    // variables
    @Nullable
    private String nickname;
    @Nullable
    private UserCardDialog userCard;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback2;
    @Nullable
    private final android.view.View.OnClickListener callback1;
    @Nullable
    private final android.view.View.OnClickListener callback5;
    @Nullable
    private final android.view.View.OnClickListener callback3;
    @Nullable
    private final android.view.View.OnClickListener callback4;

    
    /**
     * -1 includes bit 0x4, so even a pass that ran before invalidateAll would attach the
     * listeners.
     */
    private long dirtyFlags = -1;
    public IncludeDialogUserCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observable slots; slot 0 is the one setUserCard registers.
        super(bindingComponent, root, 1);
        // 13 slots, for indices 0 through 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, this.bindings, viewIds);
        this.closeButton = (ImageButton) bindings[2];
        this.closeButton.setTag(null);
        this.primaryActionText = (TextView) bindings[1];
        this.primaryActionText.setTag(null);
        this.cardDisplayId = (TextView) bindings[9];
        this.dividerLine = (View) bindings[11];
        this.head = (FinalCircleImageView) bindings[6];
        this.secondaryActionLayout = (LinearLayout) bindings[3];
        this.secondaryActionLayout.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.tertiaryActionText = (TextView) bindings[4];
        this.tertiaryActionText.setTag(null);
        this.quaternaryActionText = (TextView) bindings[5];
        this.quaternaryActionText.setTag(null);
        this.bottomView = (LinearLayout) bindings[10];
        this.buttons = (LinearLayout) bindings[12];
        this.title = (TextView) bindings[8];
        this.username = (TextView) bindings[7];
        setRootTag(root);
        // listeners
        this.callback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.callback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.callback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.callback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.callback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit executeBindings tests before attaching listeners. It is separate
                // from 0x1, which setUserCard and change notifications set.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only ids 6 and 10. For example, setVariable(10, dialog) calls setUserCard and
     * returns true, while setVariable(3, x) returns false and changes nothing. An object of the
     * wrong type for a known id throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 6 :
                setNickname((String) variable);
                break;
                case 10 :
                    setUserCard((UserCardDialog) variable);
                    break;
                default: 
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserCard(@Nullable UserCardDialog userCard) {
        // Registering in slot 0 makes later notifications from this object arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, userCard);
        this.userCard = userCard;
        synchronized(this) {
            // Sets only 0x1, so the pass this triggers does not reattach listeners. They need no
            // rewiring, because they read the field at click time.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 10, the same id setVariable routes here,
        // has changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public UserCardDialog getUserCard() {
        return userCard;
    }
    public void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }
    @Nullable
    public String getNickname() {
        return nickname;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, matching the single slot passed to the super constructor.
        switch (localFieldId) {
            case 0 :
                return onUserCardChanged((UserCardDialog) object, fieldId);
        }
        return false;
    }
    private boolean onUserCardChanged(UserCardDialog ObservableField, int fieldId) {
        // Only field id 0 marks the binding dirty and returns true; any other field id returns
        // false and schedules nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a flag set during the pass is kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserCardDialog userCard = this.userCard;
        // True after invalidateAll and on any pass that still sees the initial -1. Passes caused
        // only by setUserCard carry just 0x1 and skip this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(this.callback2);
            this.primaryActionText.setOnClickListener(this.callback1);
            this.secondaryActionLayout.setOnClickListener(this.callback3);
            this.tertiaryActionText.setOnClickListener(this.callback4);
            this.quaternaryActionText.setOnClickListener(this.callback5);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids map as follows: 1 is primaryActionText to onReportButtonClick, 2 is
        // closeButton to cancelDialog, 3 is secondaryActionLayout to postUserEvent, 4 is
        // tertiaryActionText to openChat, and 5 is quaternaryActionText to openDisplayCase. Any
        // other id falls through and nothing happens.
        if (sourceId == 1) {
            // localize variables for thread safety
            // userCard != null
            boolean userCardJavaLangObjectNull = false;
            // userCard
            UserCardDialog userCard = this.userCard;

            userCardJavaLangObjectNull = (userCard) != (null);
            if (userCardJavaLangObjectNull) {
                userCard.onReportButtonClick();
            }
        }
        else if (sourceId == 2) {
            // localize variables for thread safety
            // userCard != null
            boolean userCardJavaLangObjectNull = false;
            // userCard
            UserCardDialog userCard = this.userCard;

            userCardJavaLangObjectNull = (userCard) != (null);
            if (userCardJavaLangObjectNull) {
                userCard.cancelDialog();
            }
        }
        else if (sourceId == 5) {
            // localize variables for thread safety
            // userCard != null
            boolean userCardJavaLangObjectNull = false;
            // userCard
            UserCardDialog userCard = this.userCard;

            userCardJavaLangObjectNull = (userCard) != (null);
            if (userCardJavaLangObjectNull) {
                userCard.openDisplayCase();
            }
        }
        else if (sourceId == 3) {
            // localize variables for thread safety
            // userCard != null
            boolean userCardJavaLangObjectNull = false;
            // userCard
            UserCardDialog userCard = this.userCard;

            userCardJavaLangObjectNull = (userCard) != (null);
            if (userCardJavaLangObjectNull) {
                userCard.postUserEvent();
            }
        }
        else if (sourceId == 4) {
            // localize variables for thread safety
            // userCard != null
            boolean userCardJavaLangObjectNull = false;
            // userCard
            UserCardDialog userCard = this.userCard;

            userCardJavaLangObjectNull = (userCard) != (null);
            if (userCardJavaLangObjectNull) {
                userCard.openChat();
            }
        }
    }
    @NonNull
    public static IncludeDialogUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeDialogUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding registered for this layout id.
        return (IncludeDialogUserCardBinding)DataBindingUtil.inflate(inflater, R.layout.include_dialog_user_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeDialogUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeDialogUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and unattached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.include_dialog_user_card, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeDialogUserCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeDialogUserCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag string, null included, throws, and the message shows the
        // tag it found.
        if (!"layout/include_dialog_user_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeDialogUserCardBinding(bindingComponent, view);
    }
}

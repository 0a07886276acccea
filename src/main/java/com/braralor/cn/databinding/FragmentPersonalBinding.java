/*
 * Holds typed references to the views of the fragment_personal layout, so callers reach each view
 * through a field instead of a lookup. A static table maps view ids to slots in an array that
 * mapBindings fills once in the constructor, and each field then casts its slot. The layout binds
 * no variables, so the invalidateAll, requestRebind and executeBindings cycle only sets and clears
 * one dirty flag. Instances come from the static inflate and bind helpers, which reach the
 * constructor only when the root view carries the expected layout tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalletec.frame.widget.FinalCircleImageView;
import com.braralor.cn.R;

public class FragmentPersonalBinding extends ViewDataBinding {
    
    /**
     * No sub-layouts are included, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * Maps each view id to its index in the array mapBindings returns. Slots 0 and 1 are not
     * listed here; those two views are the ones whose tags the constructor clears after mapping.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    
    static {
        viewIds.put(R.id.avatar_iv, 2);
        viewIds.put(R.id.name_tv, 3);
        viewIds.put(R.id.gender_iv, 4);
        viewIds.put(R.id.tv_zyno, 5);
        viewIds.put(R.id.ll_display_case, 6);
        viewIds.put(R.id.reward_tv, 7);
        viewIds.put(R.id.profile_account, 8);
        viewIds.put(R.id.icon, 9);
        viewIds.put(R.id.content_tv, 10);
        viewIds.put(R.id.recharge_tv, 11);
        viewIds.put(R.id.profile_my_doll, 12);
        viewIds.put(R.id.profile_doll_fragments, 13);
        viewIds.put(R.id.doll_fragments_num_tv, 14);
        viewIds.put(R.id.profile_game_record, 15);
        viewIds.put(R.id.profile_task_center, 16);
        viewIds.put(R.id.icon_task, 17);
        viewIds.put(R.id.task_num_tv, 18);
        viewIds.put(R.id.enter, 19);
        viewIds.put(R.id.profile_invitation, 20);
        viewIds.put(R.id.profile_invitation_number, 21);
        viewIds.put(R.id.profile_fish_balls_mall, 22);
        viewIds.put(R.id.profile_feedback, 23);
        viewIds.put(R.id.profile_setting, 24);
    }
    // views
    @NonNull
    public final FinalCircleImageView avatar;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView dollFragmentsNum;
    @NonNull
    public final ImageView enter;
    @NonNull
    public final ImageView gender;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView iconTask;
    @NonNull
    public final com.braralor.cn.widget.CustomItemView feedback;
    @NonNull
    public final com.braralor.cn.widget.CustomItemView fishBallsMall;
    @NonNull
    public final com.braralor.cn.widget.CustomItemView gameRecord;
    @NonNull
    public final com.braralor.cn.widget.CustomItemView invitation;
    @NonNull
    public final com.braralor.cn.widget.CustomItemView invitationNumber;
    @NonNull
    public final com.braralor.cn.widget.CustomItemView myDoll;
    @NonNull
    public final com.braralor.cn.widget.CustomItemView setting;
    @NonNull
    public final RelativeLayout account;
    @NonNull
    public final LinearLayout displayCase;
    @NonNull
    public final LinearLayout dollFragments;
    /**
     * Private because only the constructor uses it, to clear its tag.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView recharge;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView reward;
    @NonNull
    public final RelativeLayout taskCenter;
    @NonNull
    public final TextView taskNum;
    @NonNull
    public final TextView zyno;

    
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll in the constructor overwrites
     * it with 0x1.
     */
    private long dirtyFlags = -1;
    public FragmentPersonalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 25 is the array length, one slot for each index from 0 to 24 read below. A view absent
        // from the inflated tree leaves its slot null, and the cast then stores null.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, includes, viewIds);
        this.avatar = (FinalCircleImageView) bindings[2];
        this.content = (TextView) bindings[10];
        this.dollFragmentsNum = (TextView) bindings[14];
        this.enter = (ImageView) bindings[19];
        this.gender = (ImageView) bindings[4];
        this.icon = (ImageView) bindings[9];
        this.iconTask = (ImageView) bindings[17];
        this.feedback = (com.braralor.cn.widget.CustomItemView) bindings[23];
        this.fishBallsMall = (com.braralor.cn.widget.CustomItemView) bindings[22];
        this.gameRecord = (com.braralor.cn.widget.CustomItemView) bindings[15];
        this.invitation = (com.braralor.cn.widget.CustomItemView) bindings[20];
        this.invitationNumber = (com.braralor.cn.widget.CustomItemView) bindings[21];
        this.myDoll = (com.braralor.cn.widget.CustomItemView) bindings[12];
        this.setting = (com.braralor.cn.widget.CustomItemView) bindings[24];
        this.account = (RelativeLayout) bindings[8];
        this.displayCase = (LinearLayout) bindings[6];
        this.dollFragments = (LinearLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[1];
        // Removes the marker tag used to locate this view during mapping, so the view no longer
        // carries it.
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[3];
        this.recharge = (TextView) bindings[11];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.reward = (TextView) bindings[7];
        this.taskCenter = (RelativeLayout) bindings[16];
        this.taskNum = (TextView) bindings[18];
        this.zyno = (TextView) bindings[5];
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    /**
     * The write happens under the same monitor that executeBindings uses to read and clear the
     * flag, so a reset is not lost in the middle of a swap.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true between an invalidateAll and the executeBindings that clears the flag. The read
     * is locked because writes to a long field are not atomic in Java without volatile.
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
     * The layout declares no variables, so every id is rejected with false. That tells the caller
     * the variable does not belong to this binding.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    /**
     * Nothing is observed, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Copies and zeroes the flags in one locked step, which makes hasPendingBindings turn false.
     * With no bound expressions there is nothing more to apply.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for that layout id,
        // which is why this cast holds.
        return (FragmentPersonalBinding)DataBindingUtil.inflate(inflater, com.braralor.cn.R.layout.fragment_personal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then hands the new root to bind for the
        // tag check.
        return bind(inflater.inflate(com.braralor.cn.R.layout.fragment_personal, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPersonalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag string. A null or different tag fails equals; for
        // example, an untagged view throws with a message ending in ":null".
        if (!"layout/fragment_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalBinding(bindingComponent, view);
    }
}

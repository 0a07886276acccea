/*
 * Binds the settings screen layout, a ScrollView root wrapping a LinearLayout, with switches,
 * frame containers, item rows and text views exposed as public fields. It declares no variables
 * and no observed fields. setVariable and onFieldChange therefore always return false, and
 * executeBindings only clears the dirty flags. Construction maps the view tree into a 20-slot
 * array once and schedules an initial rebind via invalidateAll. The static inflate and bind
 * methods produce instances from the activity_setting layout, whose root must carry that layout's
 * tag.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.widget.CustomItemView;

public class SettingBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEW_IDS;
    public final CustomItemView aboutUsView;
    public final LinearLayout bindPhoneLayout;
    public final CustomItemView checkUpdateView;
    public final CustomItemView clearCacheView;
    public final TextView settingsLogout;
    public final CustomItemView switchEnvironment;
    public final SwitchCompat toggleAutoOpenVideo;
    public final FrameLayout toggleAutoOpenVideoView;
    public final SwitchCompat toggleBgMusic;
    public final FrameLayout toggleBgMusicView;
    public final SwitchCompat toggleGamePush;
    public final FrameLayout toggleGamePushView;
    public final SwitchCompat toggleOperateMusic;
    public final FrameLayout toggleOperateMusicView;
    public final SwitchCompat toggleVoicePush;
    public final View toggleVoicePushDivider;
    public final FrameLayout toggleVoicePushView;
    public final TextView versionName;
    private long dirtyFlags;
    private final LinearLayout contentLayout;
    private final ScrollView scrollView;

    static {
        // Slots 0 and 1 are the ScrollView and its inner LinearLayout, located by their binding
        // tags rather than by id; these ids fill slots 2 to 19.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bind_phone_layout, 2);
        VIEW_IDS.put(R.id.toggle_voice_push_view, 3);
        VIEW_IDS.put(R.id.toggle_voice_push, 4);
        VIEW_IDS.put(R.id.toggle_voice_push_divider, 5);
        VIEW_IDS.put(R.id.toggle_bg_music_view, 6);
        VIEW_IDS.put(R.id.toggle_bg_music, 7);
        VIEW_IDS.put(R.id.toggle_operate_music_view, 8);
        VIEW_IDS.put(R.id.toggle_operate_music, 9);
        VIEW_IDS.put(R.id.toggle_game_push_view, 10);
        VIEW_IDS.put(R.id.toggle_game_push, 11);
        VIEW_IDS.put(R.id.toggle_auto_open_video_view, 12);
        VIEW_IDS.put(R.id.toggle_auto_open_video, 13);
        VIEW_IDS.put(R.id.check_update_view, 14);
        VIEW_IDS.put(R.id.clear_cache_view, 15);
        VIEW_IDS.put(R.id.about_us_view, 16);
        VIEW_IDS.put(R.id.switch_environment, 17);
        VIEW_IDS.put(R.id.settings_logout, 18);
        VIEW_IDS.put(R.id.version_name, 19);
    }

    public SettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // 20 is the slot count: 2 tag-located containers plus 18 id-mapped views. The layout,
        // VIEW_IDS and the casts below must agree, or a cast throws during construction.
        Object[] bindings = mapBindings(bindingComponent, root, 20, INCLUDED_LAYOUTS, VIEW_IDS);
        this.aboutUsView = (CustomItemView) bindings[16];
        this.bindPhoneLayout = (LinearLayout) bindings[2];
        this.checkUpdateView = (CustomItemView) bindings[14];
        this.clearCacheView = (CustomItemView) bindings[15];
        this.contentLayout = (LinearLayout) bindings[1];
        // The two tag-located containers have their marker tags cleared once mapping is done.
        this.contentLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.settingsLogout = (TextView) bindings[18];
        this.switchEnvironment = (CustomItemView) bindings[17];
        // Each switch and its FrameLayout are separate slots, for example 13 for the
        // auto-open-video switch and 12 for its frame.
        this.toggleAutoOpenVideo = (SwitchCompat) bindings[13];
        this.toggleAutoOpenVideoView = (FrameLayout) bindings[12];
        this.toggleBgMusic = (SwitchCompat) bindings[7];
        this.toggleBgMusicView = (FrameLayout) bindings[6];
        this.toggleGamePush = (SwitchCompat) bindings[11];
        this.toggleGamePushView = (FrameLayout) bindings[10];
        this.toggleOperateMusic = (SwitchCompat) bindings[9];
        this.toggleOperateMusicView = (FrameLayout) bindings[8];
        this.toggleVoicePush = (SwitchCompat) bindings[4];
        this.toggleVoicePushDivider = (View) bindings[5];
        this.toggleVoicePushView = (FrameLayout) bindings[3];
        this.versionName = (TextView) bindings[19];
        // Links the root view to this binding before the first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses; together with the -1 set at construction, it
            // keeps the binding pending until executeBindings runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first runs, and again after each
            // invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super received 0 observed fields, so no change is ever routed here with an effect.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Only resets the flags; no view is written during a rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the activity_setting resource with no parent, then checks its tag through bind.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    public static SettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must be exactly "layout/activity_setting_0", named after the activity_setting
        // resource rather than after this class; anything else throws and shows the actual tag.
        if ("layout/activity_setting_0".equals(view.getTag())) {
            return new SettingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

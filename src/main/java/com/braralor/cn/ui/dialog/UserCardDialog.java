/*
 * Shows a profile card for one user. It binds the cached info at once and then fetches fresh info,
 * rebinding when the fetch succeeds. The public actions dismiss the card first, then post an
 * EventBusTop event or open DisplayActivity. Reporting goes through a login check, then a bottom
 * sheet of report types, then a mapped type code sent with requestReportUser, with a toast for
 * success or failure.
 */
package com.braralor.cn.ui.dialog;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.dalletec.frame.util.DensityUtil;
import com.dalletec.frame.widget.toast.Toaster;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwEmptyResponse;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.prinonix.lib.sdk.user.WwUserManager;
import com.braralor.cn.R;
import com.braralor.cn.databinding.IncludeDialogUserCardBinding;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.util.DrawableTextBuilder;
import com.braralor.cn.util.DrawableUtils;
import com.braralor.cn.models.doll.DisplayTransBean;
import com.braralor.cn.models.user.User;
import com.braralor.cn.ui.displaycase.DisplayActivity;
import com.braralor.cn.ui.login.LoginActivity;
import com.cymevio.base.event.EventBusTop;
import com.cymevio.base.widget.dialog.CommonBottomDialog;

import lib.support.image.ImageLoader;

public class UserCardDialog extends BaseDialog<IncludeDialogUserCardBinding> {

    public static final int MODE_SELF = 1;
    public static final int MODE_OTHER = 0;

    private UserInfoProvider.UserInfo userInfo = null;
    private int reportMode = MODE_OTHER;

    public UserCardDialog(FragmentActivity activity, UserInfoProvider.UserInfo userInfo) {
        this(activity, R.style.TranslucentOutsideDialog, userInfo);
    }

    /**
     * The super constructor runs first, so dialog and binding exist here. userInfo is still null
     * during the super constructor's hooks, which is why refreshUserInfo runs only after the
     * assignment.
     */
    public UserCardDialog(FragmentActivity activity, int theme, UserInfoProvider.UserInfo userInfo) {
        super(activity, theme);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogTopAnim);
        }
        this.userInfo = userInfo;
        refreshUserInfo();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.include_dialog_user_card;
    }


    @Override
    protected void onPreInflate() {
        super.onPreInflate();
    }


    /**
     * A cancel is sent through dismissDialog instead of Dialog.cancel, so the pending handler
     * messages are cleared as well.
     */
    @Override
    public void cancelDialog() {
        dismissDialog();
    }

    public void postUserEvent() {
        if (userInfo != null) {
            dismissDialog();
            EventBusTop.getDefault().post(new UserInfoEvent(userInfo));
        }
    }

    public void openDisplayCase() {
        if (userInfo != null) {
            dismissDialog();
            DisplayTransBean bean = new DisplayTransBean();
            bean.uid = userInfo.getWUid();
            // A gender value of exactly 1 sets isMale, and any other value counts as not male.
            bean.isMale = userInfo.getGender() == 1;
            bean.nickname = userInfo.getNickName();
            activity.startActivity(DisplayActivity.newIntent(activity, bean));
        }
    }

    public void openChat() {
        if (userInfo != null) {
            dismissDialog();
            // The uid is turned into a String for the chat event.
            EventBusTop.getDefault().post(new UserChatEvent(String.valueOf(userInfo.getWUid()), userInfo.getNickName()));
        }
    }

    /**
     * The login check comes before the null check, so a logged-out user goes to login even when
     * the card has no user info.
     */
    public void onReportButtonClick() {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(activity);
        } else if (userInfo != null) {
            showReportDialog();
        }
    }

    /**
     * All five report rows share one listener, which dispatches on the view id. Only the cancel
     * row dismisses the sheet here, through DismissOnClickListener.
     */
    private void showReportDialog() {
        CommonBottomDialog commonBottomDialog = new CommonBottomDialog(activity);
        commonBottomDialog.setView(R.layout.dialog_report);
        View contentView = commonBottomDialog.getContentView();
        View.OnClickListener reportTypeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReportTypeSelected(v.getId());
            }
        };
        contentView.findViewById(R.id.report_type_other).setOnClickListener(reportTypeListener);
        contentView.findViewById(R.id.report_type_porno).setOnClickListener(reportTypeListener);
        contentView.findViewById(R.id.report_type_political).setOnClickListener(reportTypeListener);
        contentView.findViewById(R.id.report_type_ad).setOnClickListener(reportTypeListener);
        contentView.findViewById(R.id.report_type_abuse).setOnClickListener(reportTypeListener);
        contentView.findViewById(R.id.cancel).setOnClickListener(DismissOnClickListener.of(commonBottomDialog));

        commonBottomDialog.show();
    }

    static void dismissReportDialog(CommonBottomDialog item, View view) {
        item.dismiss();
    }

    /**
     * In MODE_SELF each code is 20 more than its MODE_OTHER code, so for example porno sends 1 in
     * MODE_OTHER and 21 in MODE_SELF. An unmatched id sends nothing.
     */
    private void onReportTypeSelected(int id) {
        switch (id) {
            case R.id.report_type_other:
                submitReport(MODE_SELF == reportMode ? 20 : 0);//其他
                break;
            case R.id.report_type_porno:
                submitReport(MODE_SELF == reportMode ? 21 : 1);//色情
                break;
            case R.id.report_type_political:
                submitReport(MODE_SELF == reportMode ? 22 : 2);//政治敏感
                break;
            case R.id.report_type_ad:
                submitReport(MODE_SELF == reportMode ? 23 : 3);//广告
                break;
            case R.id.report_type_abuse:
                submitReport(MODE_SELF == reportMode ? 24 : 4);//谩骂
                break;
        }
    }

    private void submitReport(int type) {
        if (userInfo != null) {
            WwUserManager userManager = WawaClient.getManager(WwUserManager.class);
            // The success callback casts the result to WwEmptyResponse and shows the
            // report_success string.
            userManager.requestReportUser(userInfo.getWUid(), type, new DataCallback() {
                @Override
                public void onSuccess(Object o) {
                    onReportSuccess((WwEmptyResponse) o);
                }

                public void onReportSuccess(WwEmptyResponse response) {
                    Toaster.showShort(activity, activity.getString(R.string.report_success));
                }

                @Override
                public void onError(int code, Throwable throwable) {
                    super.onError(code, throwable);
                    // A null or empty error message falls back to the report_failed string.
                    Toaster.showShort(activity, !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : activity.getString(R.string.report_failed));
                }
            });
        }
    }

    public static class UserInfoEvent {
        public UserInfoProvider.UserInfo userInfo;

        public UserInfoEvent(UserInfoProvider.UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * This builds a User from the uid and nickname and passes it to the UserInfo constructor.
         */
        public UserInfoEvent(int uid, String nickname) {
            this(new User(uid, nickname));
        }
    }

    public static class UserChatEvent {
        public String uid;
        public String nickname;

        public UserChatEvent(String uid, String nickname) {
            this.uid = uid;
            this.nickname = nickname;
        }
    }

    /**
     * When the card's WUid equals the session uid, the badge views are hidden and the session's
     * user is bound instead. In every non-null case, fresh info is then requested. There is no
     * onError override, so a failed fetch leaves the cached display as it was.
     */
    public void refreshUserInfo() {
        if (userInfo != null) {
            if (userInfo.getWUid() == UserSession.getUid()) {
                hideBadges();
                bindUserInfo(UserSession.getUser());
            } else {
                bindUserInfo(userInfo);
            }
            WwUserManager userManager = WawaClient.getManager(WwUserManager.class);
            userManager.requestCommonUserInfo(userInfo.getWUid(), new DataCallback() {
                @Override
                public void onSuccess(Object o) {
                    onUserInfoLoaded((UserInfoProvider.UserInfo) o);
                }

                public void onUserInfoLoaded(UserInfoProvider.UserInfo response) {
                    // Replacing the field means that later actions, such as chat, display case and
                    // report, use the fetched data.
                    userInfo = response;
                    bindUserInfo(userInfo);
                }
            });
        }
    }

    private void hideBadges() {
        if (this.binding != null) {
            binding.bottomView.setVisibility(View.GONE);
            binding.primaryActionText.setVisibility(View.GONE);
        }
    }

    private void bindUserInfo(UserInfoProvider.UserInfo userInfo) {
        if (userInfo != null) {
            // This also replaces the field, so for the logged-in user userInfo becomes the
            // session's user.
            this.userInfo = userInfo;
            binding.setNickname("");
            ImageLoader.with(activity).
                    load(userInfo.getPortrait()).
                    placeholder(R.mipmap.pic_portrait).
                    error(R.mipmap.pic_portrait).
                    into(binding.head);
            // The name is built from the nickname, a space and a gender drawable, at 13dp
            // converted to pixels.
            DrawableTextBuilder.Builder nickName = new DrawableTextBuilder.Builder(activity).
                    textSize(DensityUtil.dp2px(13.0F)).
                    appendText(userInfo.getNickName() + " ")
                    .appendImage(DrawableUtils.getAvatarDrawable(activity, userInfo.getGender()));
            binding.username.setText(nickName.build());
            // The spoils value is shown as text through string concatenation.
            binding.cardDisplayId.setText("" + userInfo.getSpoils());
        }
    }
}

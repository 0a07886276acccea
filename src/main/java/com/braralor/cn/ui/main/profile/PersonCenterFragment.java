/*
 * Shows the signed-in user's profile screen. Cached session data is drawn first. A delayed request
 * then has the presenter fetch fresh user info, spoils count and task count, and the presenter
 * calls back into the show methods as each reply arrives. Pull-to-refresh runs the same three
 * loads, and the spinner stops when finishRefresh is called. Clicking a tile opens another screen.
 * The switch listener and the pending refresh task are set up on view creation and on resume, and
 * are released in onDestroy.
 */
package com.braralor.cn.ui.main.profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.braralor.cn.R;
import com.braralor.cn.databinding.FragmentPersonalBinding;
import com.braralor.cn.switches.SwitchManager;
import com.braralor.cn.util.ApiConstants;
import com.braralor.cn.util.DrawableUtils;
import com.braralor.cn.util.NimLoginManager;
import com.braralor.cn.util.ThreadUtils;
import com.braralor.cn.models.doll.DisplayTransBean;
import com.braralor.cn.models.user.Rich;
import com.braralor.cn.models.user.User;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.avatar.BigAvatarActivity;
import com.braralor.cn.ui.displaycase.DisplayActivity;
import com.braralor.cn.ui.dollfragments.DollFragmentsActivity;
import com.braralor.cn.ui.fishball.FishBallActivity;
import com.braralor.cn.ui.game.GameHistoryActivity;
import com.braralor.cn.ui.prizes.MyPrizesActivity;
import com.braralor.cn.ui.recharge.RechargeActivity;
import com.braralor.cn.ui.setting.SettingActivity;
import com.braralor.cn.ui.web.BrowserActivity;
import com.cymevio.base.mvp.BaseMvpFragment;

import g.a.a.c_2;

public class PersonCenterFragment extends BaseMvpFragment<PersonCenterPresenterImpl, FragmentPersonalBinding>
                                           implements View.OnClickListener, PersonCenterContract.PersonCenterView {

    SmartRefreshLayout refreshLayout;//刷新布局
    /**
     * Passed to finishRefresh, so the spinner closes 1000 ms after the user-info request reports
     * back.
     */
    private final int refreshDelayMs = 1000;
    /**
     * Re-applies the recharge button style whenever SwitchManager reports a change; it is
     * registered in setViewData and removed in onDestroy.
     */
    private SwitchManager.SwitchListener userStateListener = new SwitchManager.SwitchListener() {
        @Override
        public void onSwitchChanged() {
            showRechargeButton();
        }
    };

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_personal;
    }


    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads from it.
     */
    public static PersonCenterFragment newInstance() {
        Bundle args = new Bundle();
        PersonCenterFragment fragment = new PersonCenterFragment();
        fragment.setArgumentsData(args);
        return fragment;

    }

    @Override
    protected void initView(View rootView) {
        refreshLayout = mBinding.refreshLayout;
        refreshLayout.setOnRefreshListener(this::handleRefresh); //刷新布局
        // Every tile routes to onClick, which dispatches on the view id; an id not listed there
        // falls to the default branch and does nothing.
        mBinding.myDoll.setOnClickListener(this);
        mBinding.account.setOnClickListener(this);
        mBinding.dollFragments.setOnClickListener(this);
        mBinding.gameRecord.setOnClickListener(this);
        mBinding.taskCenter.setOnClickListener(this);
        mBinding.invitation.setOnClickListener(this);
        mBinding.invitationNumber.setOnClickListener(this);
        mBinding.fishBallsMall.setOnClickListener(this);
        mBinding.feedback.setOnClickListener(this);
        mBinding.setting.setOnClickListener(this);
        mBinding.displayCase.setOnClickListener(this);
        mBinding.avatar.setOnClickListener(this);
    }

    /**
     * Pull-to-refresh entry point; the spinner keeps running until loadUserInfo's callback calls
     * finishRefresh.
     */
    private void handleRefresh(RefreshLayout refreshLayout) {
        Log.i("xyz", "onRefresh");
        reloadData();

    }

    @Override
    protected void setViewData(Bundle savedBundle) {
        // Draws what the session already holds so the screen is filled before the network reply
        // arrives; a null user or rich leaves those views as they are.
        User user = UserSession.getUser();
        showUser(user);
        showRich(UserSession.getRich());
        SwitchManager.getInstance().addListener(userStateListener);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar_iv:
                BigAvatarActivity.start(getActivity(), UserSession.getUser().getPortrait());
                break;
            case R.id.ll_display_case:
                DisplayTransBean bean = new DisplayTransBean();
                bean.uid = UserSession.getUid();
                startActivity(DisplayActivity.newIntent(getActivity(), bean));
                break;
            case R.id.profile_account:
                RechargeActivity.start(getActivityContext());
                break;
            case R.id.profile_my_doll:
                startActivity(new Intent(getActivityContext(), MyPrizesActivity.class));
                break;
            case R.id.profile_doll_fragments:
                DollFragmentsActivity.start(getActivityContext());
                // The red dot is only hidden locally; the next showUser makes it visible again if
                // newSplinter is still above zero.
                mBinding.dollFragmentsNum.setVisibility(View.GONE);//隐藏个人中心的小红点
                break;
            case R.id.profile_game_record:
                GameHistoryActivity.start(getActivityContext());
                break;
            case R.id.profile_task_center:
                BrowserActivity.start(getActivityContext(), ApiConstants.WebUrls.taskUrl);
                break;
            case R.id.profile_invitation:
                BrowserActivity.startWithoutToolbar(getActivityContext(), ApiConstants.WebUrls.invitationShareUrl);
                break;
            case R.id.profile_invitation_number:
                BrowserActivity.startWithoutToolbar(getActivityContext(), ApiConstants.WebUrls.useCodeUrl);
                break;
            case R.id.profile_fish_balls_mall:
                FishBallActivity.start(getActivity());
                break;
            case R.id.profile_feedback:
                BrowserActivity.start(getActivityContext(), ApiConstants.WebUrls.helpUrl);
                break;
            case R.id.profile_setting:
                SettingActivity.start(getActivityContext());
                break;
            default:
                break;
        }

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Inside a pager the fragment can already be resumed when it becomes visible, so onResume
        // would not fire again; calling it here still schedules the data refresh.
        if (isAdded() && isVisibleToUser && isResumed()) {
            onResume();  // 补充缺失的生命周期回调
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        NimLoginManager.getInstance().keepAliveIfLoggedIn();
        // Cancelling before posting debounces the load: if onResume runs twice within 600 ms, such
        // as the lifecycle call followed by the one from setUserVisibleHint, only one set of
        // requests goes out.
        ThreadUtils.removeCallbacks(refreshTask);
        ThreadUtils.postDelayed(refreshTask,600);
    }

    /**
     * Held in a field so that removeCallbacks receives the same Runnable instance that was posted.
     */
    private Runnable refreshTask=()->requestData();


    /**
     * Issues three independent requests; each one answers through its own view callback, in
     * whatever order the replies arrive.
     */
    final void requestData() {
        presenter.loadUserInfo();
        presenter.loadSpoilsCount();
        presenter.loadTaskCount();
    }

    @Override
    public void showUser(User user) {
        if (user != null) {
            c_2.a(this).a(user.getMediumPortraitUrl())
                    .b(R.mipmap.pic_portrait)
                    .d(R.mipmap.pic_portrait)
                    .a(mBinding.avatar);
            mBinding.name.setText(user.nickname);
            mBinding.gender.setImageDrawable(DrawableUtils.getAvatarDrawable(getContext(), user.gender));
            // Prepends the zyyu_no string resource to the user's number.
            mBinding.zyno.setText(getString(R.string.zyyu_no) + user.no);
            // A count of 3 shows the badge with "3"; a count of zero or below hides it.
            if(user.newSplinter>0){
                mBinding.dollFragmentsNum.setVisibility(View.VISIBLE);
                mBinding.dollFragmentsNum.setText(user.newSplinter+"");
            } else {
                mBinding.dollFragmentsNum.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void showRich(Rich rich) {
        if (rich != null) {
            mBinding.content.setText(rich.coin + "");
        }
    }

    @Override
    public void showUnreadCount(int unread) {
        // Text is only rewritten for a positive count; with 0 the old text stays, but the badge is
        // hidden below.
        if (unread > 0) {
            mBinding.taskNum.setText(unread + "");
        }
        mBinding.taskNum.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh(refreshDelayMs);
    }

    @Override
    public void showRechargeButton() {
        mBinding.recharge.setBackgroundResource(R.drawable.bg_recharge);
        mBinding.recharge.setText(R.string.recharge_to);
    }

    @Override
    public void showSpoils() {
        // Reads the count that loadSpoilsCount stored in UserSession just before calling this, so
        // that value must be set first.
        mBinding.reward.setText(UserSession.getBadge()+"");
    }
    /**
     * Same three loads as requestData, but they run at once instead of going through the 600 ms
     * delay.
     */
    public void reloadData() {
        presenter.loadUserInfo();
        presenter.loadSpoilsCount();
        presenter.loadTaskCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener and drops any pending refreshTask, so no presenter load starts
        // after destruction.
        SwitchManager.getInstance().removeListener(userStateListener);
        if (refreshTask != null) {
            ThreadUtils.removeCallbacks(refreshTask);
        }
    }
}

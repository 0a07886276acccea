/*
 * Shows a doll's detail as a list: a header bound to WwWawaDetail followed by one row per detail
 * picture, either embedded (newInstance, newInstanceWithFadeEdge) or as a bottom dialog
 * (showAsDialog). The three arguments are read in initData and turned into view settings and a
 * load delay in initView. setViewData then attaches the adapter and schedules loadRunnable, which
 * asks DollDetailsPresenter for the detail. The presenter calls showDetail back, which inflates
 * the header once and swaps in the pictures. Tapping a picture opens the image pager at that
 * position, and recycler drag flags are broadcast on EventBusTop.
 */
package com.braralor.cn.ui.fragment.detail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalletec.frame.util.DensityUtil;
import com.dalletec.frame.util.ClickUtils;
import com.prinonix.lib.sdk.bean.WwWawaDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.cn.R;
import com.braralor.cn.databinding.FragmentDollDetailBinding;
import com.braralor.cn.databinding.ItemDollIconBinding;
import com.braralor.cn.databinding.ItemTopDollDetailBinding;
import com.braralor.cn.model.BooleanHolder;
import com.braralor.cn.ui.dialog.CenterDialog;
import com.braralor.cn.ui.live.ImagePagerActivity;
import com.braralor.cn.util.ImageUrlUtils;
import com.braralor.cn.util.ThreadUtils;
import com.cymevio.base.event.EventBusTop;
import com.cymevio.base.mvp.BaseMvpFragment;
import com.cymevio.base.widget.dialog.CommonDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class DollDetailsFragment extends BaseMvpFragment<DollDetailsPresenter, FragmentDollDetailBinding> implements DollDetailsContract.DetailView {


    /**
     * Milliseconds to wait before the detail request in the default embedded mode.
     */
    private static final int DEFAULT_DELAY = 1500;
    private int uid;
    private boolean showTopDollDetail = false;
    private boolean showFadeEdge = true;
    private DollIconAdapter iconAdapter;
    private ItemTopDollDetailBinding headerBinding;
    /**
     * Reset to 0 in initView for the dialog or no-fade-edge cases; read by setViewData when
     * scheduling the load.
     */
    private long delayMillis = DEFAULT_DELAY;


    public static DollDetailsFragment newInstance(int uid) {
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putBoolean("show_top_doll_detail", false);
        args.putBoolean("show_fade_edge", true);
        DollDetailsFragment fragment = new DollDetailsFragment();
        fragment.setArgumentsData(args);
        return fragment;
    }


    /**
     * The fade edge is forced off here, so initView also drops the load delay to 0 and the detail
     * is requested without waiting.
     */
    public static DollDetailsFragment showAsDialog(FragmentManager fm, int uid, boolean showTopDollDetail) {
        DollDetailsFragment fragment =
                newInstanceWithOptions(uid, showTopDollDetail, false);
        CommonDialogHelper.showFragmentStateLoss(fm, fragment, R.style.BottomViewWhiteWithDim, Gravity.BOTTOM);
        return fragment;
    }

    public static DollDetailsFragment newInstanceWithOptions(int uid,
                                                             boolean showTopDollDetail, boolean showFadeEdge) {
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putBoolean("show_top_doll_detail", showTopDollDetail);
        args.putBoolean("show_fade_edge", showFadeEdge);
        DollDetailsFragment fragment = new DollDetailsFragment();
        fragment.setArgumentsData(args);
        return fragment;
    }

    public static DollDetailsFragment newInstanceWithFadeEdge(int uid, boolean showFadeEdge) {
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putBoolean("show_top_doll_detail", false);
        args.putBoolean("show_fade_edge", showFadeEdge);
        DollDetailsFragment fragment = new DollDetailsFragment();
        fragment.setArgumentsData(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing uid becomes -1 and is still used for the request.
        uid = savedInstanceState.getInt("uid", -1);
        showTopDollDetail = savedInstanceState.getBoolean("show_top_doll_detail", false);
        showFadeEdge = savedInstanceState.getBoolean("show_fade_edge", true);
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_doll_detail;
    }

    @Override
    protected void initView(View rootView) {
        setFadingEdgeEnabled(showFadeEdge);
        mBinding.topView.setVisibility(showTopDollDetail ? View.VISIBLE : View.GONE);
        if (showTopDollDetail) {
            setThreeQuarterHeight();
        }
        // Example: newInstance gives fade edge true and top detail false, keeping 1500 ms;
        // showAsDialog gives fade edge false, so the delay becomes 0.
        if (!showFadeEdge || showTopDollDetail) {
            delayMillis = 0;
        }
        // DismissCallback calls dismissDialog, which removes this fragment through
        // CommonDialogHelper.
        ClickUtils.setOnClick(mBinding.imgClose, DismissCallback.of(this));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerView.setHasFixedSize(true);

        // The list starts empty; showDetail fills it once a detail with pictures arrives.
        iconAdapter = new DollIconAdapter(new ArrayList<String>());
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The adapter's whole picture list goes to the pager together with the tapped
                // position, so the pager opens on that picture.
                List<String> data = baseQuickAdapter.getData();
                startActivity(ImagePagerActivity.newIntent(getActivityContext(),
                        data, i));
            }
        });
        // Drag down and up flags go through the shared FadeEventDragListener to postFadeEvent.
        mBinding.recyclerView.setDragActionListener(FadeEventDragListener.getInstance());
    }

    void dismissDialog(Object object) {
        CommonDialogHelper.dismiss(this);
    }

    /**
     * Carries the drag state in a BooleanHolder over the EventBusTop bus.
     */
    static void postFadeEvent(boolean showFade) {
        EventBusTop.getDefault().post(new BooleanHolder(showFade));

    }


    // limit the list to three quarters of the screen height
    private void setThreeQuarterHeight() {
        ViewGroup.LayoutParams params = mBinding.recyclerView.getLayoutParams();
        // Example: a 1920 px screen gives (int) (1920 * 0.75) = 1440 px for the list height.
        int heightOfScreen = (int) (DensityUtil.getScreenHeight() * 0.75);
        params.height = heightOfScreen;
        mBinding.recyclerView.setLayoutParams(params);
    }

    private void setFadingEdgeEnabled(boolean showFadeEdge) {
        // Guards against calls made before the layout has been bound.
        if (mBinding != null) {
            mBinding.recyclerView.setVerticalFadingEdgeEnabled(showFadeEdge);
        }
    }

    /**
     * Requests at once, unlike the delayed load in setViewData; does nothing while no presenter
     * exists.
     */
    public void loadDetail(int uid) {
        if (presenter != null) {
            presenter.requestDetail(uid);
        }
    }


    @Override
    protected void setViewData(Bundle savedInstanceState) {
        mBinding.recyclerView.setAdapter(iconAdapter);
        // Removing first keeps at most one load pending if setViewData runs again; delayMillis is
        // the value chosen in initView.
        ThreadUtils.removeCallbacks(loadRunnable);
        ThreadUtils.postDelayed(loadRunnable, delayMillis);
    }


    /**
     * As a field initialiser this exists before any lifecycle method posts or removes it; it
     * requests with the uid read in initData.
     */
    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.requestDetail(uid);
        }

    };

    @Override
    public void showDetail(WwWawaDetail detail) {
        if (detail != null) {
            // The header is inflated and attached only on the first detail; later details rebind
            // the same header. Scrolling to 0 that first time brings the new header into view.
            if (headerBinding == null) {
                headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_top_doll_detail, null, false);
                if (iconAdapter != null) {
                    iconAdapter.setHeaderView(headerBinding.getRoot());
                    iconAdapter.setHeaderViewAsFlow(false);
                }
                mBinding.recyclerView.scrollToPosition(0);
            }
            updateLevelIcon(detail);
            headerBinding.setDetail(detail);
            mBinding.executePendingBindings();
            // An empty picture list leaves any earlier pictures in place.
            if (detail.getDetailPics().size() > 0) {
                iconAdapter.setNewData(detail.getDetailPics());
            }
        }
    }

    private void updateLevelIcon(WwWawaDetail detail) {
        int iconDrawable = getLevelIcon(detail.getLevel());
        if (iconDrawable != -1) {
            headerBinding.levelIcon.setImageResource(iconDrawable);
            headerBinding.levelIcon.setVisibility(View.VISIBLE);
        } else {
            headerBinding.levelIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Levels 1 to 4 map to the star, moon, sun and medal icons; any other level gives -1, which
     * updateLevelIcon turns into a hidden icon. Example: level 3 gives the sun icon.
     */
    @DrawableRes
    private int getLevelIcon(int level) {
        int icon = -1;
        switch (level) {
            case 1:
                icon = R.mipmap.ic_star_doll_level;
                break;
            case 2:
                icon = R.mipmap.ic_moon_doll_level;
                break;
            case 3:
                icon = R.mipmap.ic_sun_doll_level;
                break;
            case 4:
                icon = R.mipmap.ic_medal_doll_level;
                break;
        }
        return icon;
    }

    /**
     * Shows a centred dialog with the size layout; it closes on a touch outside, a tap on its
     * content, or its close image.
     */
    private void showSizeDialog() {
        CenterDialog centerDialog = new CenterDialog(getActivity(), R.style.ResultDialogStyle);
        centerDialog.setCanceledOnTouchOutside(true);
        centerDialog.setContentLayout(R.layout.item_wawa_size);
        View dialogRootView = centerDialog.getRootView();
        dialogRootView.setOnClickListener(DismissOnClickListener.of(centerDialog));
        dialogRootView.findViewById(R.id.img_close).setOnClickListener(CloseOnClickListener.of(centerDialog));
        centerDialog.show();
    }

    static void dismissOnItemClick(CenterDialog dialog, View view) {
        dialog.dismiss();
    }

    static void closeDialog(CenterDialog centerDialog, View btnClose) {
        centerDialog.dismiss();
    }


    /**
     * Binds each picture URL string in the list to one item_doll_icon row through its view holder.
     */
    class DollIconAdapter extends BaseQuickAdapter<String, DollIconAdapter.DollIconViewHolder> {

        protected void loadIcon(DollIconViewHolder helper, String item) {
            helper.loadImage(item);
        }

        public DollIconAdapter(@Nullable List<String> data) {
            super(R.layout.item_doll_icon, data);
        }


        @Override
        protected void convert(DollIconViewHolder helper, String item) {
            loadIcon(helper, item);
        }

        class DollIconViewHolder extends BaseViewHolder {
            ItemDollIconBinding binding;

            public DollIconViewHolder(View itemView) {
                super(itemView);
                //noinspection CatchMayIgnoreException
                try {
                    // A failed bind is caught here and leaves binding null.
                    binding = DataBindingUtil.bind(itemView);
                } catch (Exception e) {
                }

            }

            private void loadImage(String icon) {
                // The picture string is first passed through ImageUrlUtils.resolveResourceUrl, and
                // the result is shown in coverImg.
                g.a.a.c_2.b(DollIconAdapter.this.mContext)
                        .a(g.a.a.a.h_2.FIT_CENTER)
                        .a(ImageUrlUtils.resolveResourceUrl(icon))
                        .a(0.2f)
                        .a(binding.coverImg);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a load still waiting on its delay, so no request starts after the fragment is
        // destroyed.
        if (loadRunnable != null) {
            ThreadUtils.removeCallbacks(loadRunnable);
        }
    }
}

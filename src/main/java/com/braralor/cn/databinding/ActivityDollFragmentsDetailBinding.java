/*
 * Binds the activity_doll_fragments_detail layout to a DollFragmentsBean. setFragmentsBean, or
 * setVariable with id 7, stores the bean, sets dirty bit 0x1 and requests a rebind;
 * executeBindings later reads the bean's resources, name, allNum and hasScore and pushes them to
 * the views. Images go through ShareItem.setImageSrc and texts through TextViewBindingAdapter,
 * while hasScore decides which of the four star views are shown. Views in slots 1 to 9 receive
 * values, and slots 10 to 21 are only looked up by id.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.models.doll.DollFragmentsBean;

public class ActivityDollFragmentsDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids start at slot 10 because slots 0 to 9 hold the root and the nine views that
        // executeBindings writes to, none of which has an entry here.
        sViewsWithIds.put(R.id.doll_layout, 10);
        sViewsWithIds.put(R.id.doll_bg_layout, 11);
        sViewsWithIds.put(R.id.image_layout, 12);
        sViewsWithIds.put(R.id.doll_iv, 13);
        sViewsWithIds.put(R.id.pb, 14);
        sViewsWithIds.put(R.id.countdown_tv, 15);
        sViewsWithIds.put(R.id.recycler_view, 16);
        sViewsWithIds.put(R.id.tips_tv, 17);
        sViewsWithIds.put(R.id.share_layout, 18);
        sViewsWithIds.put(R.id.final_wechat_iv, 19);
        sViewsWithIds.put(R.id.final_wechat_moment_iv, 20);
        sViewsWithIds.put(R.id.share_tips_tv, 21);
    }

    public final ImageView badgeIv;
    public final TextView allCompletedTv;
    public final TextView countdownTv;
    public final FrameLayout dollBgLayout;
    public final ImageView dollIv;
    public final FrameLayout dollLayout;
    public final ImageView finalWechatIv;
    public final ImageView finalWechatMomentIv;
    public final FrameLayout imageLayout;
    public final ImageView star1Iv;
    public final ImageView star2Iv;
    public final ImageView star3Iv;
    public final ImageView star4Iv;
    private final ScrollView mboundView0;
    /**
     * The unnamed ImageView in slot 1 shows the bean's bgRes.
     */
    private final ImageView mboundView1;
    public final TextView nameTv;
    /**
     * Resolved from slot 14, the id R.id.pb, and typed as a custom progress bar class.
     */
    public final la.shanggou.live.widget.DollProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LinearLayout shareLayout;
    public final TextView shareTipsTv;
    public final ImageView tagIv;
    public final TextView tipsTv;
    /**
     * Latest bean handed to setFragmentsBean; it may be null, in which case executeBindings falls
     * back to zero resources, a null name and all stars visible.
     */
    private DollFragmentsBean mFragmentsBean;

    public ActivityDollFragmentsDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 22 slots: the root, nine written views in slots 1 to 9 and twelve id views in slots 10
        // to 21.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.badgeIv = (ImageView) bindings[7];
        // Tags are cleared only on the views that executeBindings writes (slots 0 to 9); the
        // id-only views are left untouched.
        this.badgeIv.setTag(null);
        this.allCompletedTv = (TextView) bindings[9];
        this.allCompletedTv.setTag(null);
        this.countdownTv = (TextView) bindings[15];
        this.dollBgLayout = (FrameLayout) bindings[11];
        this.dollIv = (ImageView) bindings[13];
        this.dollLayout = (FrameLayout) bindings[10];
        this.finalWechatIv = (ImageView) bindings[19];
        this.finalWechatMomentIv = (ImageView) bindings[20];
        this.imageLayout = (FrameLayout) bindings[12];
        this.star1Iv = (ImageView) bindings[2];
        this.star1Iv.setTag(null);
        this.star2Iv = (ImageView) bindings[3];
        this.star2Iv.setTag(null);
        this.star3Iv = (ImageView) bindings[4];
        this.star3Iv.setTag(null);
        this.star4Iv = (ImageView) bindings[5];
        this.star4Iv.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.nameTv = (TextView) bindings[8];
        this.nameTv.setTag(null);
        this.progressBar = (la.shanggou.live.widget.DollProgressBar) bindings[14];
        this.recyclerView = (RecyclerView) bindings[16];
        this.shareLayout = (LinearLayout) bindings[18];
        this.shareTipsTv = (TextView) bindings[21];
        this.tagIv = (ImageView) bindings[6];
        this.tagIv.setTag(null);
        this.tipsTv = (TextView) bindings[17];
        setRootTag(root);
        invalidateAll();
    }

    // bit 0 (0x1L): fragmentsBean changed, bit 1 (0x2L): invalidate all
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone marks a full rebind; assigning it drops a pending 0x1, which is
            // harmless because executeBindings does the same work for either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 7 is accepted and cast to DollFragmentsBean, so a different type under that id
     * throws ClassCastException; any other id returns false and leaves the bean unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 7:
                setFragmentsBean((DollFragmentsBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * ORs in bit 0x1 so a pending invalidate-all bit survives, notifies listeners of property 7,
     * then requests a rebind; the views change only when executeBindings runs.
     */
    public void setFragmentsBean(DollFragmentsBean FragmentsBean) {
        this.mFragmentsBean = FragmentsBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public DollFragmentsBean getFragmentsBean() {
        return mFragmentsBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Works on a local copy of the flags, taken and zeroed under the lock, so a setter call
        // during the rebind sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentsBeanBallJavaLangString1 = null;
        android.content.res.Resources fragmentsBeanBallJavaLangObjectTvGetResources = null;
        int fragmentsBeanBadgeRes = 0;
        int fragmentsBeanBgRes = 0;
        int fragmentsBeanTagRes = 0;
        java.lang.String fragmentsBeanName = null;
        int fragmentsBeanBallAllNum = 0;
        boolean fragmentsBeanHasScore1 = false;
        boolean fragmentsBeanHasScore2 = false;
        boolean fragmentsBeanHasScore3 = false;
        boolean fragmentsBeanHasScore4 = false;
        com.braralor.cn.models.doll.DollFragmentsBean fragmentsBean = mFragmentsBean;
        int fragmentsBeanHasScore = 0;
        int fragmentsBeanHasScore1Int1Int0 = 0;
        int fragmentsBeanHasScore2Int2Int0 = 0;
        int fragmentsBeanHasScore3Int3Int0 = 0;
        int fragmentsBeanHasScore4Int4Int0 = 0;

        // Either bit in 0x3, bean changed or invalidate all, recomputes every value; there is no
        // per-field tracking.
        if ((dirtyFlags & 0x3L) != 0) {


            // Repeats the outer test, so it is always true here.
            if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves every local at its default: allNum 0, hasScore 0, resources 0
                // and a null name.
                if (fragmentsBean != null) {
                    // read fragmentsBean.allNum
                    fragmentsBeanBallAllNum = fragmentsBean.getAllNum();
                    // read fragmentsBean.hasScore
                    fragmentsBeanHasScore = fragmentsBean.getHasScore();
                    // read fragmentsBean.badgeRes
                    fragmentsBeanBadgeRes = fragmentsBean.getBadgeRes();
                    // read fragmentsBean.bgRes
                    fragmentsBeanBgRes = fragmentsBean.getBgRes();
                    // read fragmentsBean.tagRes
                    fragmentsBeanTagRes = fragmentsBean.getTagRes();
                    // read fragmentsBean.name
                    fragmentsBeanName = fragmentsBean.getName();
                }


                // read allCompletedTv.getResources()
                fragmentsBeanBallJavaLangObjectTvGetResources = (allCompletedTv.getResources());

                // read allCompletedTv.getResources().getString(R.string.doll_all_completed, fragmentsBean.allNum)
                fragmentsBeanBallJavaLangString1 = fragmentsBeanBallJavaLangObjectTvGetResources.getString(R.string.doll_all_completed, fragmentsBeanBallAllNum);

                // read fragmentsBean.hasScore > 0
                fragmentsBeanHasScore1 = (fragmentsBeanHasScore) > (0);
                // read fragmentsBean.hasScore > 3
                fragmentsBeanHasScore2 = (fragmentsBeanHasScore) > (3);
                // read fragmentsBean.hasScore > 1
                fragmentsBeanHasScore4 = (fragmentsBeanHasScore) > (1);
                // read fragmentsBean.hasScore > 2
                fragmentsBeanHasScore3 = (fragmentsBeanHasScore) > (2);

            }



            // Bits 0x4 to 0x200 record which side of each hasScore comparison was taken, in pairs:
            // 0x8/0x4 for >0, 0x80/0x40 for >3, 0x200/0x100 for >1 and 0x20/0x10 for >2. They live
            // only in the local copy and are never written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(fragmentsBeanHasScore1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(fragmentsBeanHasScore2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(fragmentsBeanHasScore4) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(fragmentsBeanHasScore3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read fragmentsBean.hasScore > 0 ? View.GONE : View.VISIBLE
                fragmentsBeanHasScore1Int1Int0 = (fragmentsBeanHasScore1) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read fragmentsBean.hasScore > 3 ? View.GONE : View.VISIBLE
                fragmentsBeanHasScore2Int2Int0 = (fragmentsBeanHasScore2) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read fragmentsBean.hasScore > 1 ? View.GONE : View.VISIBLE
                fragmentsBeanHasScore4Int4Int0 = (fragmentsBeanHasScore4) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read fragmentsBean.hasScore > 2 ? View.GONE : View.VISIBLE
                fragmentsBeanHasScore3Int3Int0 = (fragmentsBeanHasScore3) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Applies every value in one pass whenever 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            com.braralor.cn.share.ShareItem.setImageSrc(this.badgeIv, fragmentsBeanBadgeRes);
            // The text is R.string.doll_all_completed formatted with allNum; it is built even for
            // a null bean, where it is formatted with 0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.allCompletedTv, fragmentsBeanBallJavaLangString1);
            // Stars disappear as hasScore rises: star1 uses >0, star2 uses >1 (held in
            // fragmentsBeanHasScore4), star3 uses >2 and star4 uses >3 (held in
            // fragmentsBeanHasScore2). For hasScore 2, star1 and star2 are GONE while star3 and
            // star4 stay VISIBLE; for 0 or less, all four show.
            this.star1Iv.setVisibility(fragmentsBeanHasScore1Int1Int0);
            this.star2Iv.setVisibility(fragmentsBeanHasScore4Int4Int0);
            this.star3Iv.setVisibility(fragmentsBeanHasScore3Int3Int0);
            this.star4Iv.setVisibility(fragmentsBeanHasScore2Int2Int0);
            // mboundView1 gets bgRes, just as tagIv and badgeIv get tagRes and badgeRes, each
            // passed as a raw int to ShareItem.setImageSrc.
            com.braralor.cn.share.ShareItem.setImageSrc(this.mboundView1, fragmentsBeanBgRes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, fragmentsBeanName);
            com.braralor.cn.share.ShareItem.setImageSrc(this.tagIv, fragmentsBeanTagRes);
        }
    }

    public static ActivityDollFragmentsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDollFragmentsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDollFragmentsDetailBinding) DataBindingUtil.<ActivityDollFragmentsDetailBinding>inflate(inflater, R.layout.activity_doll_fragments_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityDollFragmentsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and routes the result through bind for the tag check.
     */
    public static ActivityDollFragmentsDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_doll_fragments_detail, null, false), bindingComponent);
    }

    public static ActivityDollFragmentsDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException reporting the tag found unless the view carries exactly this
     * layout's tag.
     */
    public static ActivityDollFragmentsDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_doll_fragments_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDollFragmentsDetailBinding(bindingComponent, view);
    }
}

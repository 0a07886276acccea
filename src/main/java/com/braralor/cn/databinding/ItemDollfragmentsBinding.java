/*
 * Fills the item_dollfragments card from a DollFragmentsBean: background, badge and date-tag
 * images, the name, a formatted completed-count text, and four star images whose visibility
 * follows the bean's score. setFragmentsBean stores the bean, sets dirty bit 0x1 and schedules a
 * rebind, while invalidateAll sets bit 0x2. executeBindings later takes the flags under the lock,
 * reads the bean once, and writes all the views only when either bit is set. Views that carry a
 * binding tag have it cleared in the constructor, and the root is linked back to this binding.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.models.doll.DollFragmentsBean;
import com.braralor.cn.share.ShareItem;

import la.shanggou.live.widget.DollProgressBar;
import la.shanggou.live.widget.RotateTextView;

public class ItemDollfragmentsBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		// Only the views with no bound value are looked up by id, at slots 10 to 16. Slots 1 to 9
		// are the views that executeBindings writes to, and slot 0 is the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.doll_layout, 10);
		sViewsWithIds.put(R.id.doll_bg_layout, 11);
		sViewsWithIds.put(R.id.image_layout, 12);
		sViewsWithIds.put(R.id.doll_iv, 13);
		sViewsWithIds.put(R.id.tag_layout, 14);
		sViewsWithIds.put(R.id.tag_date_tv, 15);
		sViewsWithIds.put(R.id.progressBar, 16);
	}

	// views
	public final ImageView badgeImg;
	public final FrameLayout bgLayout;
	public final ImageView dollIv;
	public final FrameLayout dollLayout;
	public final FrameLayout imageLayout;
	public final ImageView star1Img;
	public final ImageView star2Img;
	public final ImageView star3Img;
	public final ImageView star4Img;
	private final LinearLayout rootLayout;
	// variables
	private DollFragmentsBean fragmentsBean;

	/**
	 * -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x2.
	 */
	private long dirtyFlags = -1;

	private final ImageView bgImg;

	public final ImageView dateTagImg;

	private final TextView nameTv;

	private final TextView completedTv;

	public final DollProgressBar progressBar;

	public final RotateTextView tagDateTv;

	public final FrameLayout tagLayout;

	public ItemDollfragmentsBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The length 17 covers slots 0 to 16. Both the tagged views and the id-mapped views land
		// in this one array.
		final Object[] bindings = mapBindings(bindingComponent, root, 17, includes, sViewsWithIds);
		this.badgeImg = (ImageView) bindings[7];
		// Each bound view has its binding tag cleared after mapping, so the tag is not left on the
		// view for other code to see.
		this.badgeImg.setTag(null);
		this.bgLayout = (FrameLayout) bindings[11];
		this.dollIv = (ImageView) bindings[13];
		this.dollLayout = (FrameLayout) bindings[10];
		this.imageLayout = (FrameLayout) bindings[12];
		this.star1Img = (ImageView) bindings[2];
		this.star1Img.setTag(null);
		this.star2Img = (ImageView) bindings[3];
		this.star2Img.setTag(null);
		this.star3Img = (ImageView) bindings[4];
		this.star3Img.setTag(null);
		this.star4Img = (ImageView) bindings[5];
		this.star4Img.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.bgImg = (ImageView) bindings[1];
		this.bgImg.setTag(null);
		this.nameTv = (TextView) bindings[8];
		this.nameTv.setTag(null);
		this.completedTv = (TextView) bindings[9];
		this.completedTv.setTag(null);
		this.progressBar = (DollProgressBar) bindings[16];
		this.tagDateTv = (RotateTextView) bindings[15];
		this.dateTagImg = (ImageView) bindings[6];
		this.dateTagImg.setTag(null);
		this.tagLayout = (FrameLayout) bindings[14];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x2 is the full-refresh bit. Together with the bean bit 0x1 it forms the 0x3
			// mask that executeBindings tests.
			dirtyFlags = 0x2l;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		switch (variableId) {
		// Variable id 7 is routed to setFragmentsBean. A value that is not a DollFragmentsBean
		// throws ClassCastException, and other ids return false.
		case 7:
			setFragmentsBean((DollFragmentsBean) variable);
			return true;
		default:
			variableSet = false;
		}
		return variableSet;
	}

	public void setFragmentsBean(DollFragmentsBean Bean) {
		this.fragmentsBean = Bean;
		synchronized (this) {
			// Setting bit 0x1 under the lock is what makes the next executeBindings pass the 0x3
			// check and rewrite the views.
			dirtyFlags |= 0x1l;
		}
		// Notifies registered property callbacks with id 7 so that observers of this binding learn
		// the variable changed.
		notifyPropertyChanged(7);
		// Schedules the pass rather than binding at once, so several setter calls before the next
		// frame collapse into one pass.
		super.requestRebind();
	}

	public DollFragmentsBean getFragmentsBean() {
		return fragmentsBean;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		default:
			return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// These defaults are what the views receive when the bean is null: zero resource ids, a
		// null name and a count of zero.
		int wawaNum = 0;
		int hasScore = 0;
		int bdatetagres = 0;
		int bbadgeres = 0;
		boolean score1 = false;
		boolean score3 = false;
		java.lang.String bname = null;
		java.lang.String ipersonal = null;
		boolean score4 = false;
		int bbgres = 0;
		boolean score2 = false;

		// Reads the field once into a local, so the whole pass works on one bean even if the
		// setter runs meanwhile.
		DollFragmentsBean Bean = fragmentsBean;

		// Every value is derived only when bit 0x1 or 0x2 is set. The completed text is the
		// doll_completed string formatted with wawaNum, and each scoreN is hasScore > N-1.
		if ((dirtyFlags & 0x3l) != 0) {

			// With a null bean the values stay at their defaults: the text is formatted with 0,
			// and since hasScore is 0 all four stars end up visible.
			if (Bean != null) {
				// read fragmentsBean.dateTagRes
				bdatetagres = Bean.getDateTagRes();
				// read fragmentsBean.wawaNum
				wawaNum = Bean.getWawaNum();
				// read fragmentsBean.hasScore
				hasScore = Bean.getHasScore();
				// read fragmentsBean.badgeRes
				bbadgeres = Bean.getBadgeRes();
				// read fragmentsBean.bgRes
				bbgres = Bean.getBgRes();
				// read fragmentsBean.name
				bname = Bean.getName();
			}

			// completed count text
			ipersonal = completedTv.getResources().getString(R.string.doll_completed, wawaNum);
			// read fragmentsBean.hasScore > 0
			score1 = hasScore > 0;
			// read fragmentsBean.hasScore > 3
			score4 = hasScore > 3;
			// read fragmentsBean.hasScore > 1
			score2 = hasScore > 1;
			// read fragmentsBean.hasScore > 2
			score3 = hasScore > 2;
		}
		if ((dirtyFlags & 0x3l) != 0) {
			if (score1) {
				dirtyFlags |= 0x8l;
			} else {
				dirtyFlags |= 0x4l;
			}
		}
		if ((dirtyFlags & 0x3l) != 0) {
			if (score4) {
				dirtyFlags |= 0x80l;
			} else {
				dirtyFlags |= 0x40l;
			}
		}
		if ((dirtyFlags & 0x3l) != 0) {
			if (score2) {
				dirtyFlags |= 0x200l;
			} else {
				dirtyFlags |= 0x100l;
			}
		}
		if ((dirtyFlags & 0x3l) != 0) {
			if (score3) {
				dirtyFlags |= 0x20l;
			} else {
				dirtyFlags |= 0x10l;
			}
		}
		// read fragmentsBean.hasScore > 1 ? View.GONE : View.VISIBLE
		int iviewVisible4 = score2 ? android.view.View.GONE : android.view.View.VISIBLE;
		// read fragmentsBean.hasScore > 2 ? View.GONE : View.VISIBLE
		int iviewVisible5 = score3 ? android.view.View.GONE : android.view.View.VISIBLE;
		// read fragmentsBean.hasScore > 3 ? View.GONE : View.VISIBLE
		int iviewVisible6 = score4 ? android.view.View.GONE : android.view.View.VISIBLE;
		// read fragmentsBean.hasScore > 0 ? View.GONE : View.VISIBLE
		int iviewVisible7 = score1 ? android.view.View.GONE : android.view.View.VISIBLE;

		// Star N is hidden when hasScore is at least N. For hasScore 2, stars 1 and 2 become GONE
		// and stars 3 and 4 stay VISIBLE. The images go through ShareItem.setImageSrc with the
		// bean's resource ids.
		if ((dirtyFlags & 0x3l) != 0) {
			ShareItem.setImageSrc(this.badgeImg, bbadgeres);
			this.star1Img.setVisibility(iviewVisible7);
			this.star2Img.setVisibility(iviewVisible4);
			this.star3Img.setVisibility(iviewVisible5);
			this.star4Img.setVisibility(iviewVisible6);
			ShareItem.setImageSrc(this.bgImg, bbgres);
			TextViewBindingAdapter.setText(this.nameTv, bname);
			TextViewBindingAdapter.setText(this.completedTv, ipersonal);
			ShareItem.setImageSrc(this.dateTagImg, bdatetagres);
		}
	}

	public static ItemDollfragmentsBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDollfragmentsBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot, DataBindingComponent bindingComponent) {
		// The cast relies on DataBindingUtil mapping R.layout.item_dollfragments to this class.
		return (ItemDollfragmentsBinding) DataBindingUtil.inflate(inflater, R.layout.item_dollfragments, root,
				attachToRoot, bindingComponent);
	}

	public static ItemDollfragmentsBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDollfragmentsBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		// Inflates without a parent and passes the result through bind, so the tag check still
		// applies.
		return bind(inflater.inflate(R.layout.item_dollfragments, null, false), bindingComponent);
	}

	public static ItemDollfragmentsBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDollfragmentsBinding bind(View view, DataBindingComponent bindingComponent) {
		// A root not inflated from item_dollfragments, or with a null tag, throws instead of
		// letting the fixed slot casts fail.
		if (!"layout/item_dollfragments_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemDollfragmentsBinding(bindingComponent, view);
	}
	
}

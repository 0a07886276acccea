/*
 * Shows one DollFragmentsBean in the item_dollfragments_detail layout as three images (small
 * background, tag, badge) and a date text. setFragmentsBean stores the bean, sets dirty bit 0x1
 * and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings reads the bean once
 * and pushes all four values only when either bit is set. The constructor maps the views, clears
 * the binding tags of the bound ones and links the root back to this binding.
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
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.models.doll.DollFragmentsBean;
import com.braralor.cn.share.ShareItem;

public class ItemDollfragmentsDetailBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Only the two views with no bound value use id lookup, at slots 5 and 6. Slots 1 to 4 are
		// the bound views and slot 0 is the root.
		sViewsWithIds.put(R.id.doll_layout, 5);
		sViewsWithIds.put(R.id.doll_iv, 6);
	}

	// views
	public final ImageView badgeImg;
	public final TextView dateTv;
	public final ImageView dollIv;
	public final FrameLayout dollLayout;
	private final FrameLayout rootLayout;
	private final ImageView smallBgImg;
	public final ImageView tagImg;
	// variables
	private DollFragmentsBean fragmentsBean;

	/**
	 * -1 sets all bits until invalidateAll in the constructor narrows it to 0x2.
	 */
	private long dirtyFlags = -1;

	public ItemDollfragmentsDetailBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The length 7 covers slots 0 to 6. The constructor's casts depend on the layout putting
		// each view in that exact slot.
		final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
		this.badgeImg = (ImageView) bindings[3];
		// Bound views have their binding tags cleared so those tags do not stay on the views after
		// mapping.
		this.badgeImg.setTag(null);
		this.dateTv = (TextView) bindings[4];
		this.dateTv.setTag(null);
		this.dollIv = (ImageView) bindings[6];
		this.dollLayout = (FrameLayout) bindings[5];
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.smallBgImg = (ImageView) bindings[1];
		this.smallBgImg.setTag(null);
		this.tagImg = (ImageView) bindings[2];
		this.tagImg.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x2 requests a full refresh. It pairs with the bean bit 0x1 in the 0x3 mask.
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
		// Id 7 is the only accepted variable and is cast to DollFragmentsBean. Any other id
		// returns false and leaves the value unused.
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
			// Bit 0x1 records that the bean changed, which lets the next executeBindings pass its
			// 0x3 check.
			dirtyFlags |= 0x1l;
		}
		// Property callbacks registered on this binding are told that variable id 7 changed.
		notifyPropertyChanged(7);
		// The rebind is deferred, so repeated setter calls before the next frame produce one
		// binding pass.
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
			// Taking and zeroing the flags under the lock keeps bits set during this pass for the
			// next one.
			this.dirtyFlags = 0;
		}
		java.lang.String idateStr = null;
		int tagimg = 0;
		int bbadgemg = 0;
		int simage = 0;

		DollFragmentsBean Bean = fragmentsBean;

		// The values are read only when the bean was set or everything was invalidated. Otherwise
		// the views keep their last values.
		if ((dirtyFlags & 0x3l) != 0) {

			// A null bean leaves the three image resource ids at 0 and the date text null, and
			// those values are still written below.
			if (Bean != null) {
				// read fragmentsBean.smallBgRes
				simage = Bean.getSmallBgRes();
				// read fragmentsBean.badgeRes
				bbadgemg = Bean.getBadgeRes();
				// read fragmentsBean.dateStr
				idateStr = Bean.getDateStr();
				// read fragmentsBean.tagRes
				tagimg = Bean.getTagRes();
			}
		}
		// Writes the images through ShareItem.setImageSrc and the date through
		// TextViewBindingAdapter.setText. Both run under the same mask as the reads above.
		if ((dirtyFlags & 0x3l) != 0) {
			ShareItem.setImageSrc(this.badgeImg, bbadgemg);
			TextViewBindingAdapter.setText(this.dateTv, idateStr);
			ShareItem.setImageSrc(this.smallBgImg, simage);
			ShareItem.setImageSrc(this.tagImg, tagimg);
		}
	}

	public static ItemDollfragmentsDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDollfragmentsDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot, DataBindingComponent bindingComponent) {
		// DataBindingUtil builds this class for R.layout.item_dollfragments_detail, which is what
		// makes the cast hold.
		return (ItemDollfragmentsDetailBinding) DataBindingUtil.inflate(inflater, R.layout.item_dollfragments_detail,
				root, attachToRoot, bindingComponent);
	}

	public static ItemDollfragmentsDetailBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDollfragmentsDetailBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		// Inflates with no parent and then runs the same tag check as the bind path.
		return bind(inflater.inflate(R.layout.item_dollfragments_detail, null, false), bindingComponent);
	}

	public static ItemDollfragmentsDetailBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDollfragmentsDetailBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A wrong or missing layout tag throws here, before the constructor casts its fixed slots.
		if (!"layout/item_dollfragments_detail_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemDollfragmentsDetailBinding(bindingComponent, view);
	}
	
}

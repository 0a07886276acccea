/*
 * Holds the cover image and its fixed-aspect-ratio frame from the item_doll_icon layout. It
 * declares no bindable variables and writes nothing into either view. The static inflate and bind
 * methods check the root's layout tag, and the constructor maps the two views into a two-slot
 * array and queues a rebind. The only state shared between invalidateAll, hasPendingBindings and
 * executeBindings is dirtyFlags, which is guarded by the instance lock.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braralor.cn.R;
import com.cymevio.base.widget.FixedAspectRatioFrameLayout;

public class ItemDollIconBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// cover_img takes slot 1 because slot 0 is reserved for the root frame.
		sViewsWithIds.put(R.id.cover_img, 1);
	}

	// views
	public final FixedAspectRatioFrameLayout coverLayout;

	/**
	 * -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x1.
	 */
	private long dirtyFlags = -1;

	public final ImageView coverImg;

	public ItemDollIconBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The array length 2 covers the root at slot 0 plus the one id-mapped child.
		final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);
		this.coverLayout = (FixedAspectRatioFrameLayout) bindings[0];
		// The root's layout tag was already checked in bind, so it is cleared here before
		// setRootTag links this binding to the view.
		this.coverLayout.setTag(null);
		this.coverImg = (ImageView) bindings[1];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// With no variables, the single bit 0x1 stands for a full refresh. requestRebind
			// schedules executeBindings for later.
			dirtyFlags = 0x1l;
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
		// No variable ids are declared, so every call returns false and the value is ignored.
		boolean variableSet = true;
		switch (variableId) {
		default:
			variableSet = false;
		}
		return variableSet;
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
			// The flags are taken and reset atomically, so hasPendingBindings reports false after
			// this pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static ItemDollIconBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDollIconBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot, DataBindingComponent bindingComponent) {
		// DataBindingUtil chooses and builds the binding class from the layout id, and the cast
		// depends on that layout mapping to this class.
		return (ItemDollIconBinding) DataBindingUtil.inflate(inflater, R.layout.item_doll_icon, root, attachToRoot,
				bindingComponent);
	}

	public static ItemDollIconBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDollIconBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		// Inflates detached from any parent before handing the view to bind for the tag check.
		return bind(inflater.inflate(R.layout.item_doll_icon, null, false), bindingComponent);
	}

	public static ItemDollIconBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDollIconBinding bind(View view, DataBindingComponent bindingComponent) {
		// A view inflated from any other layout, or one with no tag, throws here rather than
		// producing wrong casts in the constructor.
		if (!"layout/item_doll_icon_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemDollIconBinding(bindingComponent, view);
	}
	
}

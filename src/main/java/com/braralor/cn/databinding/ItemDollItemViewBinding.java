/*
 * Exposes the circular doll image and its count text from the item_doll_item_view layout for
 * callers to fill in directly. No variables are declared, so the binding pushes no values into the
 * views. The static inflate and bind methods check the root's layout tag. The constructor maps the
 * root and two children into a three-slot array, clears the root's layout tag and queues a rebind.
 * dirtyFlags, guarded by the instance lock, is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalletec.frame.widget.FinalCircleImageView;
import com.braralor.cn.R;

public class ItemDollItemViewBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.doll_view, 1);
		// doll_view takes slot 1 and feeds dollImage, and num_tv takes slot 2 and feeds numTv.
		// Slot 0 is the root.
		sViewsWithIds.put(R.id.num_tv, 2);
	}

	// views
	private final FrameLayout rootLayout;

	/**
	 * -1 sets all bits until the constructor's invalidateAll resets it to 0x1.
	 */
	private long dirtyFlags = -1;

	public final FinalCircleImageView dollImage;

	public final TextView numTv;

	public ItemDollItemViewBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The length 3 is the root plus two id-mapped children. Changing the layout's ids requires
		// changing both this count and the table.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, sViewsWithIds);
		this.dollImage = (FinalCircleImageView) bindings[1];
		this.rootLayout = (FrameLayout) bindings[0];
		// Clears the layout tag that bind already checked, so setRootTag can then tie this binding
		// to the root.
		this.rootLayout.setTag(null);
		this.numTv = (TextView) bindings[2];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// A single bit 0x1 means everything is stale. requestRebind defers the pass rather
			// than running it here.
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
		boolean variableSet = true;
		// Every id falls to the default branch, so nothing can be set through this method.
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
			// Reset under the lock so that a concurrent invalidateAll during the pass leaves its
			// bit for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static ItemDollItemViewBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDollItemViewBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot, DataBindingComponent bindingComponent) {
		// The cast holds because DataBindingUtil builds this class for
		// R.layout.item_doll_item_view.
		return (ItemDollItemViewBinding) DataBindingUtil.inflate(inflater, R.layout.item_doll_item_view, root,
				attachToRoot, bindingComponent);
	}

	public static ItemDollItemViewBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDollItemViewBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		// Inflates without a parent, so attachToRoot is false and bind receives the layout root
		// itself.
		return bind(inflater.inflate(R.layout.item_doll_item_view, null, false), bindingComponent);
	}

	public static ItemDollItemViewBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDollItemViewBinding bind(View view, DataBindingComponent bindingComponent) {
		// The tag check guards the fixed slot casts in the constructor. A mismatched or null tag
		// throws a RuntimeException.
		if (!"layout/item_doll_item_view_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemDollItemViewBinding(bindingComponent, view);
	}
	
}

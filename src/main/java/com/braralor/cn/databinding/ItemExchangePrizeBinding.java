/*
 * Holds the checkbox, images, texts and divider of the item_exchange_prize layout for callers to
 * set directly. The binding has no variables and writes nothing into them. The static inflate and
 * bind methods check the root's layout tag. The constructor maps the root and nine id-bearing
 * children into a ten-slot array, clears the root's tag and queues a rebind. dirtyFlags, guarded
 * by the instance lock, is the only state shared between invalidateAll, hasPendingBindings and
 * executeBindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.cn.R;

public class ItemExchangePrizeBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		// Maps the nine child ids to slots 1 to 9, with slot 0 reserved for the root. Some fields
		// carry different names than their ids, for example coin feeds coinTv and img_coin feeds
		// coinImg.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.checkbox, 1);
		sViewsWithIds.put(R.id.img, 2);
		sViewsWithIds.put(R.id.img_num, 3);
		sViewsWithIds.put(R.id.num_tv, 4);
		sViewsWithIds.put(R.id.title, 5);
		sViewsWithIds.put(R.id.subtitle, 6);
		sViewsWithIds.put(R.id.coin, 7);
		sViewsWithIds.put(R.id.img_coin, 8);
		sViewsWithIds.put(R.id.line_view, 9);
	}

	// views
	public final ImageView checkbox;
	public final TextView coinTv;
	public final ImageView imgView;
	private final RelativeLayout rootLayout;

	/**
	 * -1 sets every bit until the constructor's invalidateAll resets it to 0x1.
	 */
	private long dirtyFlags = -1;

	public final ImageView coinImg;

	public final ImageView imgNumView;

	public final View lineView;

	public final TextView numTv;

	public final TextView subtitleTv;

	public final TextView titleTv;

	public ItemExchangePrizeBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The length 10 is the root plus nine mapped children. Adding an id to the table also
		// means raising this count.
		final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, sViewsWithIds);
		this.checkbox = (ImageView) bindings[1];
		this.coinTv = (TextView) bindings[7];
		this.imgView = (ImageView) bindings[2];
		this.coinImg = (ImageView) bindings[8];
		this.imgNumView = (ImageView) bindings[3];
		this.lineView = (View) bindings[9];
		this.rootLayout = (RelativeLayout) bindings[0];
		// The root's layout tag has served its purpose in bind, so it is cleared before setRootTag
		// ties this binding to the view.
		this.rootLayout.setTag(null);
		this.numTv = (TextView) bindings[4];
		this.subtitleTv = (TextView) bindings[6];
		this.titleTv = (TextView) bindings[5];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// With no variables, bit 0x1 alone marks the binding stale. requestRebind schedules
			// the pass for later.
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
		// No ids are handled, so this always returns false and the value is ignored.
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
			// The flags are reset under the lock, so hasPendingBindings turns false once this pass
			// has run.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static ItemExchangePrizeBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ItemExchangePrizeBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot, DataBindingComponent bindingComponent) {
		// The cast depends on DataBindingUtil creating this class for
		// R.layout.item_exchange_prize.
		return (ItemExchangePrizeBinding) DataBindingUtil.inflate(inflater, R.layout.item_exchange_prize, root,
				attachToRoot, bindingComponent);
	}

	public static ItemExchangePrizeBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ItemExchangePrizeBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		// Inflates detached from any parent and leaves the tag check to bind.
		return bind(inflater.inflate(R.layout.item_exchange_prize, null, false), bindingComponent);
	}

	public static ItemExchangePrizeBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ItemExchangePrizeBinding bind(View view, DataBindingComponent bindingComponent) {
		// Calling equals on the literal handles a null tag. A mismatch throws, and the message
		// includes the tag that was found.
		if (!"layout/item_exchange_prize_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemExchangePrizeBinding(bindingComponent, view);
	}
	
}

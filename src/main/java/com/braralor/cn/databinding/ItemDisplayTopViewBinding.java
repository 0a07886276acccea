/*
 * Keeps direct references to the seven text views of the item_display_top_view layout plus a
 * LevelModel variable, but writes no value into those views itself. A static inflate or bind call
 * checks the root view's layout tag. The constructor then maps the children into an eight-slot
 * array and picks the fields out of it. invalidateAll queues the first rebind pass. The dirtyFlags
 * field, read and written under the instance lock, links invalidateAll, hasPendingBindings and
 * executeBindings, while setLevel only stores the reference.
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

import com.braralor.cn.models.display.LevelModel;
import com.braralor.cn.R;

public class ItemDisplayTopViewBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Maps each view id to a slot in the array that mapBindings fills. Slot 0 is taken by the
	 * root, so the ids use slots 1 to 7 and the array length passed below is 8.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.balance_tv, 1);
		sViewsWithIds.put(R.id.doll_level_1, 2);
		sViewsWithIds.put(R.id.doll_level_2, 3);
		sViewsWithIds.put(R.id.doll_level_3, 4);
		sViewsWithIds.put(R.id.doll_level_4, 5);
		sViewsWithIds.put(R.id.doll_level_5, 6);
		sViewsWithIds.put(R.id.spoils_tv, 7);
	}

	// views
	private final FrameLayout rootLayout;
	// variables
	private LevelModel level;

	/**
	 * Starting at -1 sets every bit until invalidateAll in the constructor narrows it to 0x2.
	 */
	private long dirtyFlags = -1;

	public final TextView balanceTv;

	public final TextView dollLevel1Tv;

	public final TextView dollLevel2Tv;

	public final TextView dollLevel3Tv;

	public final TextView dollLevel4Tv;

	public final TextView dollLevel5Tv;

	public final TextView spoilsTv;

	public ItemDisplayTopViewBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// mapBindings walks the view tree under root and puts each view whose id appears in
		// sViewsWithIds into its slot. The casts below depend on those slot numbers matching the
		// table above.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, sViewsWithIds);
		this.balanceTv = (TextView) bindings[1];
		this.dollLevel1Tv = (TextView) bindings[2];
		this.dollLevel2Tv = (TextView) bindings[3];
		this.dollLevel3Tv = (TextView) bindings[4];
		this.dollLevel4Tv = (TextView) bindings[5];
		this.dollLevel5Tv = (TextView) bindings[6];
		this.rootLayout = (FrameLayout) bindings[0];
		// Clears the plain layout tag that bind checked. setRootTag then attaches this binding to
		// the root so the binding can be found from the view later.
		this.rootLayout.setTag(null);
		this.spoilsTv = (TextView) bindings[7];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 marks the whole binding stale. requestRebind only schedules executeBindings
			// instead of running it at once.
			dirtyFlags = 0x2l;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero bit counts as pending. Because the constructor calls invalidateAll, this
			// returns true until the first executeBindings clears the flags.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only variable id 11 is accepted, and it is cast to LevelModel. A value of another type
		// throws ClassCastException, and any other id returns false.
		switch (variableId) {
		case 11:
			setLevel((LevelModel) variable);
			return true;
		default:
			variableSet = false;
		}
		return variableSet;
	}

	public void setLevel(LevelModel Level) {
		this.level = Level;
	}

	public LevelModel getLevel() {
		return level;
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
		// Copying and zeroing under the lock means a change that arrives during a pass sets fresh
		// bits for the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static ItemDisplayTopViewBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		// Uses the process-wide default DataBindingComponent when the caller supplies none.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDisplayTopViewBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot, DataBindingComponent bindingComponent) {
		return (ItemDisplayTopViewBinding) DataBindingUtil.inflate(inflater, R.layout.item_display_top_view, root,
				attachToRoot, bindingComponent);
	}

	public static ItemDisplayTopViewBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDisplayTopViewBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		// Inflates with no parent, so the root's layout params are not resolved against a
		// container. bind then validates the tag.
		return bind(inflater.inflate(R.layout.item_display_top_view, null, false), bindingComponent);
	}

	public static ItemDisplayTopViewBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ItemDisplayTopViewBinding bind(View view, DataBindingComponent bindingComponent) {
		// Calling equals on the literal tolerates a null tag, which then fails the check and shows
		// up as "null" in the exception message.
		if (!"layout/item_display_top_view_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemDisplayTopViewBinding(bindingComponent, view);
	}
	
}

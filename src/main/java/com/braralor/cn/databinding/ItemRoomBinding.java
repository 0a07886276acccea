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
import com.braralor.cn.models.core.Room;
import com.braralor.cn.util.RoomStatusHelper;

/**
 * Binding for item_room: one room of the home list: cover, corner mark, sale countdown, price, the doll name and the room state (from the room variable).
 */
public class ItemRoomBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_image, 3);
        sViewsWithIds.put(R.id.corner_image, 4);
        sViewsWithIds.put(R.id.countdown_text, 5);
        sViewsWithIds.put(R.id.price_text, 6);
    }

    // views
    private final FrameLayout rootLayout;
    private final TextView nameText;
    public final TextView stateText;
    public final ImageView coverImage;
    public final ImageView cornerImage;
    public final TextView countdownText;
    public final TextView priceText;
    // variables
    private Room room;

    private long dirtyFlags = -1;

    public ItemRoomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.stateText = (TextView) bindings[2];
        this.stateText.setTag(null);
        this.coverImage = (ImageView) bindings[3];
        this.cornerImage = (ImageView) bindings[4];
        this.countdownText = (TextView) bindings[5];
        this.priceText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        switch (variableId) {
            case 9:
                setRoom((Room) variable);
                return true;
            default:
                return false;
        }
    }

    public void setRoom(Room room) {
        this.room = room;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public Room getRoom() {
        return room;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Room room = this.room;
        if ((dirtyFlags & 0x3L) != 0) {
            String roomName = null;
            String roomState = null;
            if (room != null) {
                if (room.getWawa() != null) {
                    roomName = room.getWawa().getName();
                }
                roomState = this.stateText.getResources().getString(RoomStatusHelper.getRoomStatusRes(room.getState()));
            }
            TextViewBindingAdapter.setText(this.nameText, roomName);
            TextViewBindingAdapter.setText(this.stateText, roomState);
        }
    }

    public static ItemRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemRoomBinding) DataBindingUtil.inflate(inflater, R.layout.item_room, root, attachToRoot, bindingComponent);
    }

    public static ItemRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRoomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_room, null, false), bindingComponent);
    }

    public static ItemRoomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRoomBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from item_room carries this tag.
        if (!"layout/item_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRoomBinding(bindingComponent, view);
    }
}

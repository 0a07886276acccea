/*
 * Connects one item_game_record row to a GameHistoryBean. setGameHistory stores the bean, raises
 * dirty bit 0x1 and requests a rebind, and executeBindings later copies the bean's dateline and
 * its wawa's name into two text views. The doll image, coin count and state views are only exposed
 * as public fields for callers to fill. Construction maps six views, two of them found by their
 * own tags rather than through the id map. Then invalidateAll raises bit 0x2, so the first pass
 * runs even before any bean is set.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.cn.R;
import com.braralor.cn.models.game.GameHistoryBean;

public class GameRecordItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ids 3 to 5 appear here. Slots 1 and 2, the wawa name and dateline text views, are found
     * through their own tags, which the constructor clears afterwards.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.doll_iv, 3);
        sViewsWithIds.put(R.id.coin_count_tv, 4);
        sViewsWithIds.put(R.id.state_tv, 5);
    }
    // views
    public final android.widget.TextView coinCountTv;
    public final android.widget.TextView datelineTv;
    public final android.widget.ImageView dollIv;
    private final android.widget.LinearLayout rootLl;
    public final android.widget.TextView stateTv;
    public final android.widget.TextView wawaNameTv;
    // variables
    private GameHistoryBean mGameHistory;

    // bit 0x1: gameHistory changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    public GameRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.coinCountTv = (android.widget.TextView) views[4];
        this.datelineTv = (android.widget.TextView) views[2];
        this.dollIv = (android.widget.ImageView) views[3];
        this.rootLl = (android.widget.LinearLayout) views[0];
        this.rootLl.setTag(null);
        this.stateTv = (android.widget.TextView) views[5];
        this.wawaNameTv = (android.widget.TextView) views[1];
        // Clears the lookup tags on the two bound text views now that they are held in fields.
        this.wawaNameTv.setTag(null);
        this.datelineTv.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2 alone, replacing any pending 0x1. executeBindings treats either bit the
            // same, so a full rebind still reads the current bean.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted, the same id setGameHistory passes to notifyPropertyChanged; any
        // other id returns false and leaves the binding untouched.
        if (7 == variableId) {
            setGameHistory((GameHistoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean, then raises bit 0x1 under the lock. If bit 0x2 from construction is still
     * pending, the flags read 0x3 and one rebind handles both.
     */
    public void setGameHistory(GameHistoryBean GameHistory) {
        this.mGameHistory = GameHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public GameHistoryBean getGameHistory() {
        return mGameHistory;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameHistoryWawaName = null;
        java.lang.String gameHistoryDateline = null;
        com.braralor.cn.models.game.GameHistoryBean gameHistory = mGameHistory;
        com.braralor.cn.models.core.Wawa gameHistoryWawa = null;

        // The mask 0x3 matches either the variable bit or the full-rebind bit, so any pending
        // change rereads both strings.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves both strings null, and a bean whose wawa is null leaves only
                // the name null. Either way the setText calls below still run, with those nulls.
                if (gameHistory != null) {
                    // read gameHistory.dateline
                    gameHistoryDateline = gameHistory.getDateline();
                    // read gameHistory.wawa
                    gameHistoryWawa = gameHistory.getWawa();
                }


                if (gameHistoryWawa != null) {
                    // read gameHistory.wawa.name
                    gameHistoryWawaName = gameHistoryWawa.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.wawaNameTv, gameHistoryWawaName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.datelineTv, gameHistoryDateline);
        }
    }

    public static GameRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GameRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (GameRecordItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_game_record, root, attachToRoot, component);
    }
    public static GameRecordItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GameRecordItemBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_game_record, null, false), component);
    }
    public static GameRecordItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GameRecordItemBinding bind(View view, DataBindingComponent component) {
        if (!"layout/item_game_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameRecordItemBinding(component, view);
    }
}

/*
 * Holds viewer avatars for a RecyclerView through BaseQuickAdapter, with updates animated by
 * DiffUtil. Every change is first applied to the private items list. dispatchDiff then compares
 * the shown data with items, copies items into mData and dispatches the computed changes. Two rows
 * count as the same viewer by uid, and as unchanged when exp and verified match. setNewData is the
 * only path that bypasses the diff, with a full refresh.
 */
package com.braralor.cn.ui.live.viewer;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.cn.R;
import com.braralor.cn.databinding.LiveViewerAvatarBinding;
import com.braralor.cn.util.ImageUrlUtils;
import com.braralor.cn.models.user.User;
import com.braralor.cn.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import g.a.a.c_2;

public class ViewerAvatarAdapter
        extends BaseQuickAdapter {
    /**
     * The target list that edits build up. mData holds what is displayed, and keeping the two
     * separate lets the diff see the old and new states.
     */
    private List<User> items = new ArrayList<>();

    public ViewerAvatarAdapter() {
        // Starts the displayed data as an empty list of users.
        super(R.layout.item_live_viewer_avatar, new ArrayList<User>());
    }

    /**
     * List.remove drops the first entry equal to the session user, and add then puts it first. An
     * existing copy is moved, not duplicated.
     */
    public synchronized void addCurrentUserToTop() {
        User user = UserSession.getUser();
        items.remove(user);
        items.add(0, user);
        dispatchDiff();
    }

    /**
     * If u is not in the list, nothing is removed and the list grows by one.
     */
    public synchronized void moveUserToTop(User u) {
        items.remove(u);
        items.add(0, u);
        dispatchDiff();
    }

    /**
     * Replaces all items, and the diff turns the swap into inserts, removals and moves.
     */
    public void setViewers(List<User> ul) {
        items.clear();
        items.addAll(ul);
        dispatchDiff();

    }

    /**
     * The diff must be computed before mData is replaced, because oldList is the adapter's live data
     * list.
     */
    private synchronized void dispatchDiff() {
        onItemsChanged(items);
        List<User> oldList = getData();
        final ViewerDiffCallback callback = new ViewerDiffCallback(oldList, items);
        // Move detection is on, so a reorder such as a move to the top animates as a move.
        // Example: A,B,C becoming C,A,B is one move.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
        mData.clear();
        mData.addAll(items);
        // Dispatching after mData is replaced keeps the adapter's item count equal to the new list
        // while RecyclerView applies the updates.
        result.dispatchUpdatesTo(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The casts hold because createBaseViewHolder creates only ViewerHolder and the data holds
        // User items.
        bindItem((ViewerHolder) helper, (User) item);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ViewerHolder(view);
    }

    private void onItemsChanged(List<User> items) {

    }


    protected void bindItem(ViewerHolder holder, User u) {
        holder.bindUser(u);
    }

    @Override
    public void setNewData(@Nullable List list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    private class ViewerDiffCallback extends DiffUtil.Callback {
        private List<User> oldList;
        private List<User> newList;

        public ViewerDiffCallback(List<User> oldList, List<User> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Rows are the same viewer when their uid values are equal.
            return oldList.get(oldPosition).uid == newList.get(newPosition).uid;
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            User oldUser = oldList.get(oldPosition);
            User newUser = newList.get(newPosition);
            // Only exp and verified are compared. A change in any other field, such as the
            // portrait, does not cause a rebind.
            if (oldUser.exp != newUser.exp)
                return false;
            return oldUser.verified == newUser.verified;
        }
    }

    public class ViewerHolder extends BaseViewHolder {
        public LiveViewerAvatarBinding binding;

        public ViewerHolder(View itemView) {
            super(itemView);
            try {
                binding = LiveViewerAvatarBinding.bind(itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void bindUser(User user) {
            c_2.b(ViewerAvatarAdapter.this.mContext)
                    .a(ImageUrlUtils.toImageUrl(user.portrait)).b(R.mipmap.pic_portrait).d(R.mipmap.pic_portrait)
                    .c(R.mipmap.pic_portrait)
                    .a(binding.avatarIv);
            // Applies pending binding changes now rather than on the next frame.
            binding.executePendingBindings();
        }

    }
}

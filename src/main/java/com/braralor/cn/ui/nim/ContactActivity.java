package com.braralor.cn.ui.nim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.databinding.RecyclerViewLayoutBinding;
import com.braralor.cn.nim.NimContactProvider;
import com.braralor.cn.widget.EmptyCustomView;
import com.cymevio.base.BaseActivity;
import com.netease.nim.uikit.g_2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Message center: the official accounts (NimContactProvider), then the IM conversations with their
 * unread counts. Tapping one opens the NIM chat with that account.
 */
public class ContactActivity extends BaseActivity<RecyclerViewLayoutBinding> {
    private final List<String[]> contacts = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactActivity.class));
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        setTitle("消息");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(new ContactAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadContacts();
    }

    /** The official accounts, then the IM conversations, the latest first, with their unread counts. */
    private void loadContacts() {
        contacts.clear();
        NimContactProvider provider = new NimContactProvider();
        for (Object o : provider.c()) {
            UserInfoProvider.UserInfo info = (UserInfoProvider.UserInfo) o;
            contacts.add(new String[]{info.getAccount(), info.getName()});
        }
        for (RecentContact recent : NIMClient.getService(MsgService.class).queryRecentContactsBlock()) {
            String unread = recent.getUnreadCount() > 0 ? "  (" + recent.getUnreadCount() + ")" : "";
            contacts.add(new String[]{recent.getContactId(),
                    provider.a(recent.getContactId()) + unread + "\n" + recent.getContent()});
        }
        mBinding.recyclerView.getAdapter().notifyDataSetChanged();
        if (contacts.isEmpty()) {
            mBinding.emptyView.setErrorType(EmptyCustomView.TYPE_EMPTY);
            mBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.setVisibility(View.GONE);
        }
    }

    private void openChat(String account) {
        g_2.a(this, account, SessionTypeEnum.P2P, null);
    }

    private final class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setTextSize(16);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String[] contact = contacts.get(position);
            ((TextView) holder.itemView).setText(contact[1]);
            holder.itemView.setOnClickListener(v -> openChat(contact[0]));
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }
}

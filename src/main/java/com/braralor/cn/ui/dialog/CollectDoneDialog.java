/*
 * Builds and shows a completion dialog for one DebrisItem on top of BaseDialog, filling the card's
 * level background, item image and title from that item. The layout receives this instance through
 * the binding, so its views can call sendCloseMessage or openGameEnd. openGameEnd opens
 * GameEndActivity for the item and then dismisses the dialog. The caller's dismiss listener is set
 * directly on the underlying dialog.
 */
package com.braralor.cn.ui.dialog;

import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.braralor.cn.R;
import com.braralor.cn.databinding.DialogCollectDoneBinding;
import com.braralor.cn.models.core.Wawa;
import com.braralor.cn.models.debris.DebrisItem;
import com.braralor.cn.models.doll.DollFragmentsBean;
import com.braralor.cn.ui.gameend.GameEndActivity;
import com.braralor.cn.util.ImageUrlUtils;

public class CollectDoneDialog extends  BaseDialog<DialogCollectDoneBinding> {


    private DialogInterface.OnDismissListener dismissListener2;

    private DebrisItem debris;

    /**
     * This is the only way to create one, since the constructor is private, and the dialog is
     * shown at once.
     */
    public static void showDialog(@NonNull FragmentActivity context,DebrisItem data,@NonNull DialogInterface.OnDismissListener dismissListener) {

        CollectDoneDialog collectDoneDialog = new CollectDoneDialog(context,data,dismissListener);
        collectDoneDialog.showDialog();
    }

    private CollectDoneDialog(FragmentActivity context,DebrisItem data,DialogInterface.OnDismissListener dismissListener){
        super(context,R.style.ValuableGudialog);
        binding.setDialog(this);
        this.dismissListener2 = dismissListener;
        this.debris = data;
        // The listener field must be assigned before this call reads it; if dialog is null at this
        // point, the listener is not attached.
        setDismissListener();
        bindItem(data);
    }


    private void setDismissListener() {
        if (dialog != null) {
            dialog.setOnDismissListener(dismissListener2);
        }
    }

    private void bindItem(DebrisItem item) {
        // Despite its name, getColor returns a drawable resource id, taken from
        // DollFragmentsBean.BGS at the index getColorIndex gives for the level.
        int color = getColor(item.getLevel());
        binding.card.levelIcon.setImageResource(color);
        binding.card.wawaIcon.setImageResource(item.getImgResource());
        binding.title.setText(item.getName());
        g.a.a.c_2.b(getContext())
                .a(g.a.a.a.h_2.FIT_CENTER)
                .a(ImageUrlUtils.resolveResourceUrl(item.getShard()))
                .d(R.mipmap.ic_wawa_cover_default)
                .a(0.1F)
                .a(binding.card.shardIcon);
    }


    @DrawableRes
    private int getColor(int level) {
        return DollFragmentsBean.BGS[DollFragmentsBean.getColorIndex(level)];
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_collect_done;
    }

    /**
     * Does nothing when handler is null; otherwise it queues MSG_CHECK_DISMISS instead of
     * dismissing directly.
     */
    public void sendCloseMessage(){
        if(handler!=null){
            handler.sendEmptyMessage(MSG_CHECK_DISMISS);
        }
    }

    public void openGameEnd(){
        // Passes the item's shard and name, the same values bindItem showed.
        GameEndActivity.start(activity,new Wawa(debris.getShard(),debris.getName()));
        dismissDialog();
    }
}

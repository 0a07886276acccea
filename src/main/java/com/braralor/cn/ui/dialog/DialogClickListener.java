package com.braralor.cn.ui.dialog;

import android.app.Dialog;

/**
 * status is CONFIRM or CANCEL, and dialog is the clicked CenterDialog.
 */
public interface DialogClickListener {
    int CONFIRM = 0x01; //点击确认
    int CANCEL = 0x00;// 点击取消

    /**
     * 当dialog点击事件发生的时候回调
     *
     * @param status 具体状态
     * @param dialog dialog对象
     */
    void onClick(int status, Dialog dialog);
}

package com.cymevio.base.mvp;

import com.cydezo.ui.ActivityHost;
import com.dalletec.frame.feedback.DialogProvider;

/**
 * 所有MVP界面的根接口。
 */
public interface IBaseView {

  ActivityHost getActivityHandler();

  DialogProvider getDialogHandler();
}

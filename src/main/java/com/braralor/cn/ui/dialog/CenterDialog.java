/*
 * A Dialog that places caller content inside a fixed frame of a centered layout and offers its own
 * show and dismiss listener slots. The constructor routes the platform show and dismiss events
 * through CenterDialogShowListener and CenterDialogDismissListener into onShowed and onDismissed.
 * Those call notifyShow and notifyDismiss, which in turn call the caller's listeners. Removing the
 * current content view from the frame dismisses the dialog, and dismiss drops that watch first so
 * that clearing the frame during dismissal does not dismiss again.
 */
package com.braralor.cn.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braralor.cn.R;

/***
 * 居中显示的dialog
 */

public class CenterDialog extends Dialog {


    private LayoutInflater inflater;
    private View rootView;//根View
    private FrameLayout contentContainer; //内容Frame
    private View content;// 外部填充的内容View

    /**
     * These are stored here rather than passed to Dialog.setOnShowListener or
     * setOnDismissListener, because those single slots hold the internal forwarders and replacing
     * them would stop notifyShow and notifyDismiss from running.
     */
    public void setShowListener(OnShowListener showListener) {
        this.showListener = showListener;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 显示监听
     */
    private OnShowListener showListener;

    /**
     * 消失监听
     */
    private OnDismissListener dismissListener;


    /**
     * 构造方法
     *
     * @param context
     */
    public CenterDialog(Activity context) {
        this(context, R.style.ValuableGudialog);
    }

    public CenterDialog(Activity context, int theme) {
        super(context, theme);
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.dialog_common_center_close, null);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.dialog_content);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        setOnShowListener(CenterDialogShowListener.create(this));
        setOnDismissListener(CenterDialogDismissListener.create(this));
        // Watches the content frame so that removeView or removeAllViews called on it from outside
        // closes the dialog.
        contentContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                c.a.a.d_2.a("parent:" + parent.getClass().getName() + " child:" + child.getClass().getName());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                c.a.a.d_2.a("parent:" + parent.getClass().getName() + " child:" + child.getClass().getName());
                // Only the view last given to setContent triggers dismissal; removing other
                // children, or the content while it is being replaced, does nothing.
                if (parent == contentContainer && content == child) {
                    dismiss();
                }
            }
        });
    }


    /**
     * 观察显示事件
     *
     * @param dialog
     */
    final void onShowed(DialogInterface dialog) {
        notifyShow();
    }

    /**
     * 观察dismiss事件
     *
     * @param dialog
     */
    void onDismissed(DialogInterface dialog) {
        notifyDismiss();
    }


    /**
     * 从xml文件添加内容
     *
     * @param layoutId
     * @return
     */
    public CenterDialog setContentLayout(@LayoutRes int layoutId) {
        // Inflates with no parent, so the layout root's layout_ attributes are dropped before it
        // enters the frame.
        return setContent(inflater.inflate(layoutId, null));
    }


    /**
     * 设置具体内容
     *
     * @param content
     * @return
     */
    public CenterDialog setContent(View content) {
        // Clearing content before detaching the view means that, if the view already sits in this
        // frame, its removal does not match in the hierarchy listener; calling setContent twice
        // with the same view re-adds it instead of closing the dialog. Earlier content views stay
        // in the frame, so each call adds one more child.
        this.content = null;
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        this.content = content;
        contentContainer.addView(this.content);
        return this;
    }

    /**
     * 获取根布局
     *
     * @return
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 通知dialog已显示
     */
    protected void notifyShow() {
        if (null != showListener) {
            showListener.onShow(this);
        }
    }


    /**
     * 通知dialog已消失
     */
    protected void notifyDismiss() {
        // Clearing the frame here depends on dismiss having removed the hierarchy listener;
        // otherwise removing the content would call dismiss from inside dismissal.
        contentContainer.removeAllViews();
        if (null != dismissListener) {
            dismissListener.onDismiss(this);
        }
    }

    /**
     * 先移除层级监听，避免清空内容时再次触发dismiss
     */
    @Override
    public void dismiss() {
        // The listener is not restored, so after the first dismiss, removing content no longer
        // closes the dialog even if it is shown again.
        contentContainer.setOnHierarchyChangeListener(null);
        super.dismiss();
    }
}

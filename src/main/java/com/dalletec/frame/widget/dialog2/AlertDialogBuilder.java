package com.dalletec.frame.widget.dialog2;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对话框
 */
public interface AlertDialogBuilder<T> extends DialogBuilder<T> {

    /**
     * 设置对话框窗口大小
     *
     * @param windowWidth  宽
     * @param windowHeight 高
     * @return T
     */
    T setWindowSize(int windowWidth, int windowHeight);

    /**
     * 设置显示自定义View
     *
     * @param customView 传入自定义View
     * @param lp         大小
     * @return T
     */
    T setCustomView(View customView, ViewGroup.LayoutParams lp);

    /**
     * Unlike the other setters here this returns void rather than T, so it cannot be chained and
     * ends a fluent call sequence.
     */
    void setView(View view);

    /**
     * 设置对话框标题颜色
     *
     * @param titleColor 标题颜色
     * @return T
     */
    T setTitleColor(ColorStateList titleColor);

    /**
     * 设置对话框背景
     *
     * @param background
     * @return T
     */
    T setBackground(Drawable background);

    /**
     * 设置对话框头部view区域
     *
     * @param headerView 头部view
     * @return T
     */
    T setHeaderView(View headerView);

    /**
     * 设置底部按钮
     *
     * @param positiveButtonString        显示的文字
     * @param positiveButtonTextColorId   字体颜色
     * @param positiveButtonClickListener 点击事件
     * @return T
     */
    T setPositiveButton(String positiveButtonString, int positiveButtonTextColorId, DialogInterface.OnClickListener positiveButtonClickListener);

    /**
     * 设置底部按钮
     *
     * @param positiveButtonString 文字
     * @param buttonListener       事件
     * @return T
     */
    T setPositiveButton(String positiveButtonString, DialogInterface.OnClickListener buttonListener);

    /**
     * 统一设置底部按钮颜色
     *
     * @param buttonTextColor 按钮颜色
     * @return T
     */
    T setButtonColor(ColorStateList buttonTextColor);

    /**
     * 图标
     *
     * @param icon
     * @return T
     */
    T setIcon(Drawable icon);

    /**
     * 设置消息内容
     *
     * @param msg
     * @return T
     */
    T setMessage(String msg);

    /**
     * 设置底部按钮
     *
     * @param negativeButtonname
     * @param negativeButtonTextColorId
     * @param negativeButtonClickListener
     * @return T
     */
    T setNegativeButton(String negativeButtonname, int negativeButtonTextColorId, DialogInterface.OnClickListener negativeButtonClickListener);

    /**
     * 设置底部按钮
     *
     * @param negativeButtonname
     * @param buttonListener
     * @return T
     */
    T setNegativeButton(String negativeButtonname, DialogInterface.OnClickListener buttonListener);

    /**
     * 设置背景遮挡效果
     *
     * @param amount 遮挡范围
     * @return T
     */
    T setDimAmount(float amount);

    /**
     * 设置透明度
     *
     * @param amount
     * @return T
     */
    T setAlpha(float amount);

    /**
     * 设置投影效果
     *
     * @param amount 投影范围
     * @return T
     */
    T setElevation(float amount);

    /**
     * 设置圆角效果
     *
     * @param radius
     * @return T
     */
    T setCornerRadius(float radius);

    /**
     * Takes a resource id rather than text; setTitle in DialogBuilder is the String form.
     */
    T setTitleRes(int resText);

    /**
     * Resource id form of setMessage.
     */
    T setMessageRes(int resText);

    /**
     * Resource id form of setIcon.
     */
    T setIconRes(int resId);

    T setGravity(int gravity);

    T setPadding(int padding);

    T setMaxLines(int line);

    /**
     * These are separate from setWindowSize and from setMinWidth and setMinHeight in
     * DialogBuilder; the interface sets no order or precedence between them.
     */
    T setWidth(int width);

    T setHeight(int height);

    /**
     * 设置dialog样式
     *
     * @param res
     * @return T
     */
    T setStyleRes(int res);

    /**
     * 设置dialog出场的动画
     *
     * @param res
     * @return T
     */
    T setAnimationRes(int res);

}

package com.braralor.cn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.braralor.cn.AppResources;
import com.braralor.cn.R;
import com.braralor.cn.databinding.DailyItemBinding;
import com.braralor.cn.models.prize.PrizeTask;

/**
 * @Description (每日登录自定义控件)
 */

public class DailyItemView extends LinearLayout {

    /**
     * One day's entry in the daily login row: day text, head image, background, rewards and an
     * optional right-hand image.
     */
    DailyItemBinding binding;

    public DailyItemView(Context context) {
        super(context);
        initViews(context, null);
    }

    public DailyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public DailyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute or style resource. This constructor of View allows
     * subclasses to use their own base style when they are inflating. For
     * example, a Button class's constructor would call this version of the
     * super class constructor and supply <code>R.attr.buttonStyle</code> for
     * <var>defStyleAttr</var>; this allows the theme's button style to modify
     * all of the base view attributes (in particular its background) as well as
     * the Button class's attributes.
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     * @param defStyleRes  A resource identifier of a style resource that
     *                     supplies default values for the view, used only if
     *                     defStyleAttr is 0 or can not be found in the theme. Can be 0
     *                     to not look for defaults.
     * @see #DailyItemView(Context, AttributeSet, int)
     */
    @RequiresApi(api = 21)
    public DailyItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs){
        // Attached to this view, so the layout's root becomes this view's child.
        binding = DailyItemBinding.inflate(LayoutInflater.from(context),this, true);

        //get attributes
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.DailyItemView);

        // Indices 0, 4 and 2 are positions in AppResources.Styleable.DailyItemView and must match
        // its order. Unset attributes give 0 or null.
        int iconRes = a.getResourceId(0, 0);
        int itemBackgroundRes = a.getResourceId(4, 0);
        String tipsDayCount = a.getString(2);

        // Safe to recycle here because the values are already copied into locals.
        a.recycle();

        setTaskHead(iconRes);
        setTaskNumString(tipsDayCount);
        setTaskItemBackground(itemBackgroundRes);
    }

    public void setTaskFishAndCoins(PrizeTask item){
        // Rewards show with an "x" prefix. For example, 5 coins shows "x5".
        binding.fishBallText.setText("x" + item.getFishBall());
        binding.coinText.setText("x" + item.getCoin());
    }

    //设置顶部的天数文字
    private void setTaskNumString(String numString){
        binding.dayText.setText(numString);
    }

    /**
     * 设置天数的背景
     * @param pictureRes
     */
    public void setTaskHead(@DrawableRes int pictureRes){
        binding.taskHead.setBackgroundResource(pictureRes);
        // Also resets the day text to the normal colour. A call made after applyState overrides
        // that call's day text colour.
        binding.dayText.setTextColor(getResources().getColor(R.color.color_df7628));
    }

    /**
     * 设置中间背景
     * @param pictureRes
     */
    public void setTaskItemBackground(@DrawableRes int pictureRes){
        binding.itemBackground.setBackgroundResource(pictureRes);
    }

    /**
     * 设置右侧图片并显示
     * @param pictureRes
     */
    public void setRightImgBg(@DrawableRes int pictureRes){
        // Setting an image always makes the right-hand image visible.
        binding.rightImage.setImageResource(pictureRes);
        binding.rightImage.setVisibility(VISIBLE);
    }

    /**
     * 设置item整体状态（控制颜色）
     * @param grey 是否使用灰色图标
     * @param received 是否已领取
     */
    public void applyState(boolean grey, boolean received){
        // Received wins over grey for text colours, but the icons still follow grey.
        if (received) {
            binding.dayText.setTextColor(getResources().getColor(R.color.color_80ec7217));
            binding.coinText.setTextColor(getResources().getColor(R.color.color_80ec7217));
            binding.fishBallText.setTextColor(getResources().getColor(R.color.color_80ec7217));
        } else {
            binding.dayText.setTextColor(getResources().getColor(grey ? R.color.color_c0914b : R.color.color_df7628));
            binding.coinText.setTextColor(getResources().getColor(grey ? R.color.color_c0914b : R.color.color_df7628));
            binding.fishBallText.setTextColor(getResources().getColor(grey ? R.color.color_c0914b : R.color.color_df7628));
        }
        binding.coinIcon.setImageResource(grey ? R.mipmap.ic_task_coin_gray : R.mipmap.ic_task_coin);
        binding.fishBallIcon.setImageResource(grey ? R.mipmap.ic_task_fish_ball_gray : R.mipmap.ic_task_fish_ball);
    }

    /**
     * 右侧图片显示或者不显示
     * @param show
     */
    public void setRightImState(boolean show) {
        // GONE removes the image from layout, so it takes no space.
        binding.rightImage.setVisibility(show ? VISIBLE : GONE);
    }
}

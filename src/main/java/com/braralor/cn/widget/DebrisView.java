package com.braralor.cn.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.braralor.cn.AppResources;
import com.braralor.cn.R;
import com.braralor.cn.databinding.DebrisBinding;
import com.braralor.cn.models.debris.DebrisItem;
import com.braralor.cn.models.doll.DollFragmentsBean;
import com.braralor.cn.util.ImageUrlUtils;

import g.a.a.c_2;
import g.a.a.a.h_2;

/**
 *
 * Description: (碎片)
 */

public class DebrisView extends FrameLayout {

    /**
     * A card that shows its face image until flip() turns it around to reveal the fragment, then
     * makes it shine.
     */
    private DebrisBinding binding;
    private DebrisItem item;
    private ObjectAnimator flipAnimator;

    public DebrisView(Context context) {
        super(context);
        initViews(context, null);
    }

    public DebrisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public DebrisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
     * @see #DebrisView(Context, AttributeSet, int)
     */
    @RequiresApi(api = 21)
    public DebrisView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        binding = DebrisBinding.inflate(LayoutInflater.from(context), this, true);

        // get attributes
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.DebrisView);
        // Index 0 of AppResources.Styleable.DebrisView. It is 0 when unset.
        int positiveRes = a.getResourceId(0, 0);
        a.recycle();

        setPositiveBg(positiveRes);
    }

    public void setDebrisItem(DebrisItem item) {
        // A null item is ignored, and the previous item stays.
        if (binding == null || item == null) {
            return;
        }
        this.item = item;
        int imgRes = item.getImgResource();
        // 0 means there is no local icon, and the previous icon stays.
        if (imgRes != 0) {
            binding.itemIcon.setImageResource(imgRes);
        }
        binding.nameText.setText(item.getName());

        String imgUrl = ImageUrlUtils.resolveResourceUrl(item.getShard());
        c_2.b(getContext()).a(h_2.FIT_CENTER)
                .a(imgUrl)
                .d(R.mipmap.ic_wawa_cover_default)
                .a(0.1f)
                .a(binding.shardImage);

    }

    public void setOnClickFlip(View.OnClickListener onClickListener) {
        binding.cardContainer.setOnClickListener(onClickListener);
    }

    /**
     * 翻转动画
     */
    public void flip() {
        if (binding == null) {
            return;
        }
        // Blocks further taps during and after the flip. setOnClickFlip makes it clickable again,
        // because setOnClickListener sets clickable.
        binding.cardContainer.setClickable(false);
        // Built once and reused. The isStarted check keeps a tap from restarting a running first
        // half.
        if (flipAnimator == null) {
            flipAnimator = ObjectAnimator.ofFloat(binding.cardContainer, "rotationY", 0f, -90f);
            flipAnimator.setInterpolator(new LinearInterpolator());
            flipAnimator.setDuration(500);
            flipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // At -90 degrees the card is edge-on. Only the final frame reaches it.
                    if (value <= -90f) {
                        showBack();
                    }
                }
            });
        }
        if (!flipAnimator.isStarted()) {
            flipAnimator.start();
        }
    }

    private void showBack() {
        // The face is swapped to the back image while the card is edge-on, so the swap is not
        // seen.
        binding.cardFace.setImageResource(R.mipmap.ic_flip_cards_bac);
        binding.backContent.setVisibility(VISIBLE);
        // -270 looks the same as -90. Turning on to -360, which looks like 0, keeps the rotation
        // going the same way until the card faces front again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.cardContainer, "rotationY", -270f, -360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.cardContainer.clearAnimation();
                showShine();
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 设置被遮罩时的背景
     * 
     * @param positiveRes
     */
    public void setPositiveBg(@DrawableRes int positiveRes) {
        binding.cardFace.setImageResource(positiveRes);
    }


    /**
     * 碎片闪闪的效果
     */
    private void showShine() {
        // Reads item, so flip must only be called after setDebrisItem.
        @DrawableRes int shineBg = getShineBackground(item.getLevel());
        // 0 means this level has no shine.
        if (shineBg != 0) {
            Drawable shineDrawable = getContext().getResources().getDrawable(shineBg);
            Drawable[] layers = new Drawable[2];
            layers[0] = shineDrawable;
            layers[1] = shineDrawable;
            final LayerDrawable background = new LayerDrawable(layers);
            binding.shineView.setBackground(background);
            ObjectAnimator oa = ObjectAnimator.ofFloat(binding.shineView, "alpha", 0f, 1f);
            oa.setDuration(800);
            oa.setInterpolator(new LinearInterpolator());
            oa.setRepeatMode(ValueAnimator.REVERSE);
            // With REVERSE and 4 repeats there are five 800 ms passes, 4000 ms in all. They end on
            // the 0 to 1 pass, so the shine stays visible.
            oa.setRepeatCount(4);
            oa.start();
            oa.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.shineView.clearAnimation();
                }
            });
        }
    }

    @DrawableRes
    private int getShineBackground(int level) {
        // getColorIndex must return an index inside SHINE_BGS.
        return DollFragmentsBean.SHINE_BGS[DollFragmentsBean.getColorIndex(level)];
    }


}

/*
 * Builds a settings-style row: a leading view, an icon, a title, an appended label and an info
 * text, all read from XML attributes. initAttributes inflates the binding, reads the styleable
 * values by index and applies each through the public setters, so XML and code configure the row
 * the same way. It also adds the theme's selectable background as a foreground and sets a minimum
 * row height. Text setters that take a CharSequence hide their view when empty, while resource-id
 * setters always show it.
 */
package com.braralor.cn.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braralor.cn.AppResources;
import com.braralor.cn.R;
import com.braralor.cn.databinding.CustomItemBinding;

public class CustomItemView extends FrameLayout {

    private CustomItemBinding mBinding;

    public CustomItemView(@NonNull Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CustomItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public CustomItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        mBinding = CustomItemBinding.inflate(LayoutInflater.from(context), this, true);
        // The indices 0 to 9 below must follow the attribute order of
        // AppResources.Styleable.CustomItemView; a mismatch silently reads the wrong attribute.
        TypedArray a = context.obtainStyledAttributes(attrs,
                AppResources.Styleable.CustomItemView);

        // A missing icon attribute yields 0, which setIcon treats as no icon.
        int iconId = a.getResourceId(1, 0);
        String title = a.getString(0);
        String appendText = a.getString(2);
        int appendTextColor = a.getColor(3,
                ContextCompat.getColor(context, R.color.colorPrimary));
        float appendTextSize = a.getFloat(4, 12.0f);
        String infoText = a.getString(5);
        int infoTextColor = a.getColor(6,
                ContextCompat.getColor(context, R.color.colorText_878787));
        // A default of 0 means the leading view is shown.
        int leadingVisible = a.getInt(7, 0);
        int leftMargin = a.getDimensionPixelSize(8, 0);
        int rightMargin = a.getDimensionPixelSize(9, 0);
        a.recycle();

        setLeadingMargins(leadingVisible, leftMargin, rightMargin);
        setIcon(iconId);
        setTitle(title);
        setAppend(appendText);
        setAppendTextColor(appendTextColor);
        setAppendTextSize(appendTextSize);
        setInfo(infoText);
        setInfoTextColor(infoTextColor);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme attribute to a resource id, then reads that drawable as the
        // foreground, giving the whole row press feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                typedValue, true);
        int[] attribute = new int[]{android.R.attr.selectableItemBackground};
        TypedArray array = getContext().getTheme().obtainStyledAttributes(
                typedValue.resourceId, attribute);
        setForeground(array.getDrawable(0));
        array.recycle();
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.height_mine_item));
    }


    /**
     * Only 0 shows the leading view; any other value hides it. Margins are in pixels, and the
     * layout params must be FrameLayout params or the cast throws.
     */
    public void setLeadingMargins(int visible, int left, int right) {
        if (visible == 0) {
            mBinding.leading.setVisibility(View.VISIBLE);
        } else {
            mBinding.leading.setVisibility(View.GONE);
        }
        LayoutParams iconLp =
                (LayoutParams) mBinding.leading.getLayoutParams();
        iconLp.leftMargin = left;
        iconLp.rightMargin = right;
        mBinding.leading.setLayoutParams(iconLp);
    }

    public void setIcon(@DrawableRes int drawableRes) {
        // Zero or negative ids hide the icon.
        if (drawableRes <= 0) {
            mBinding.icon.setVisibility(View.GONE);
        } else {
            mBinding.icon.setVisibility(View.VISIBLE);
            mBinding.icon.setImageResource(drawableRes);
        }
    }

    public void setIcon(Drawable drawable) {
        if (drawable == null) {
            mBinding.icon.setVisibility(View.GONE);
        } else {
            mBinding.icon.setVisibility(View.VISIBLE);
            mBinding.icon.setImageDrawable(drawable);
        }
    }

    /**
     * Always shows the title, unlike the CharSequence overload, which hides it for null or empty
     * text.
     */
    public void setTitle(@StringRes int textRes) {
        mBinding.title.setVisibility(View.VISIBLE);
        mBinding.title.setText(textRes);
    }

    public void setTitle(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mBinding.title.setVisibility(View.GONE);
        } else {
            mBinding.title.setVisibility(View.VISIBLE);
            mBinding.title.setText(text);
        }
    }

    public void setAppend(@StringRes int res) {
        mBinding.append.setVisibility(View.VISIBLE);
        mBinding.append.setText(res);
    }

    public void setAppend(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mBinding.append.setVisibility(View.GONE);
        } else {
            mBinding.append.setVisibility(View.VISIBLE);
            mBinding.append.setText(text);
        }
    }

    public void setAppendTextColor(@ColorInt int color) {
        mBinding.append.setTextColor(color);
    }

    public void setAppendTextSize(float textSize) {
        // TextView.setTextSize(float) uses sp units, so the default 12.0f means 12sp.
        mBinding.append.setTextSize(textSize);
    }

    public TextView getInfoTextView() {
        return mBinding.info;
    }

    public void setInfo(@StringRes int res) {
        mBinding.info.setVisibility(View.VISIBLE);
        mBinding.info.setText(res);
    }

    public void setInfo(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            mBinding.info.setVisibility(View.GONE);
        } else {
            mBinding.info.setVisibility(View.VISIBLE);
            mBinding.info.setText(text);
        }
    }

    /**
     * Sets the selected state, which state-based colours or backgrounds on the info view can react
     * to.
     */
    public void setInfoSelected(boolean selected) {
        mBinding.info.setSelected(selected);
    }

    public void setInfoTextColor(int color) {
        mBinding.info.setTextColor(color);
    }
}

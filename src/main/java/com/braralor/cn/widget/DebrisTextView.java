/*
 * TextView that draws a count as a row of image glyphs instead of font characters. setDebrisText
 * prefixes the value with "x". buildText looks up each character in the drawable map loaded at
 * construction and appends the matching glyph through DrawableTextBuilder, using the text size
 * resolved from the view's attributes. Characters without a drawable are skipped.
 */
package com.braralor.cn.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.util.DrawableTextBuilder;

import java.util.HashMap;

/**
 * @Description (碎片显示区（textview实现）)
 */

public class DebrisTextView extends TextView{

    /**
     * Keys are 'x' and the digits '0' to '9'.
     */
    private HashMap<Character, Drawable> digitDrawables = new HashMap<>();
    /**
     * The default is overwritten in the constructor.
     */
    private int textSizePx = 16;

    public DebrisTextView(Context context) {
        this(context, null);
    }

    public DebrisTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebrisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadDigitDrawables();
        // Read after super has applied any textSize from XML; the float pixel size is truncated to
        // int.
        textSizePx = (int) getTextSize();
    }

    private void loadDigitDrawables(){
        digitDrawables.clear();
        digitDrawables.put('x', getResources().getDrawable(R.mipmap.ic_resources_x));
        digitDrawables.put('0', getResources().getDrawable(R.mipmap.ic_resources_0));
        digitDrawables.put('1', getResources().getDrawable(R.mipmap.ic_resources_1));
        digitDrawables.put('2', getResources().getDrawable(R.mipmap.ic_resources_2));
        digitDrawables.put('3', getResources().getDrawable(R.mipmap.ic_resources_3));
        digitDrawables.put('4', getResources().getDrawable(R.mipmap.ic_resources_4));
        digitDrawables.put('5', getResources().getDrawable(R.mipmap.ic_resources_5));
        digitDrawables.put('6', getResources().getDrawable(R.mipmap.ic_resources_6));
        digitDrawables.put('7', getResources().getDrawable(R.mipmap.ic_resources_7));
        digitDrawables.put('8', getResources().getDrawable(R.mipmap.ic_resources_8));
        digitDrawables.put('9', getResources().getDrawable(R.mipmap.ic_resources_9));
    }

    private void buildText(CharSequence value){
        DrawableTextBuilder.Builder builder = new DrawableTextBuilder.Builder(getContext());
        builder.setTextSize(textSizePx);
        int count = value.length();
        for (int i = 0; i < count; i++) {
            Character cur = value.charAt(i);
            // The char is boxed to a Character to match the map keys. A '-' finds no drawable and
            // is dropped, so -5 displays as x5.
            Drawable  drawable = digitDrawables.get(cur);
            if (drawable != null) {
                builder.appendDrawable(drawable, 4, 0);
            }
        }
        this.setText(builder.build());
    }

    public void setDebrisText(int fragment) {
        // Example: 12 becomes "x12", which appends three glyphs: x, 1 and 2.
        buildText("x" + fragment);
    }
}

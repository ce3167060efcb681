/*
 * Stand-in for com.autofit.et.lib.AutoFitEditText (the AutoFitEditText library), which no registry serves.
 * Holds only what the mosaique text view and its binding call.
 */
package com.autofit.et.lib;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * An EditText whose text size is the largest, up to the size last asked for, at which the whole text fits
 * its box, but never below the minimum text size.
 */
public class AutoFitEditText extends EditText {

    private float maxTextSize;
    private float minTextSize;

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in keeps no cache of sizes: each fit measures the text. */
    public void setEnableSizeCache(boolean enable) {
    }

    /** The smallest text size, in pixels. */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        fit();
    }

    /** Sets the largest text size; the text shrinks from it to fit. */
    @Override
    public void setTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        fit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fit();
    }

    private void fit() {
        // also reached from the super constructor, before the sizes are known
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (maxTextSize <= 0f || width <= 0 || height <= 0) {
            return;
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, largestFittingSize(getText().toString(), width, height));
    }

    private float largestFittingSize(String text, int width, int height) {
        float low = minTextSize;
        float high = maxTextSize;
        if (fits(text, high, width, height) || high <= low) {
            return Math.max(high, low);
        }
        while (high - low > 0.5f) {
            float middle = (low + high) / 2f;
            if (fits(text, middle, width, height)) {
                low = middle;
            } else {
                high = middle;
            }
        }
        return low;
    }

    private boolean fits(String text, float size, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        if (layout.getHeight() > height) {
            return false;
        }
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getLineWidth(line) > width) {
                return false;
            }
        }
        return true;
    }
}

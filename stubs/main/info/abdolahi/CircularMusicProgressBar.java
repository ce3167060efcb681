/*
 * Stand-in for info.abdolahi:CircularMusicProgressBar, which no registry serves here. Holds only what this app
 * calls: an image view with a progress arc around it. See README, "Stand-ins".
 */
package info.abdolahi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that draws a clockwise arc from the top for its value, in percent (0 to 100). */
public class CircularMusicProgressBar extends ImageView {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float value;

    public CircularMusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStrokeWidth(3f * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the progress at once (no animation) and redraws the arc. */
    public void setValueWithNoAnimation(float newValue) {
        value = Math.max(0f, Math.min(100f, newValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (value <= 0f) return;
        float inset = arcPaint.getStrokeWidth() / 2f;
        arcBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(arcBounds, -90f, 360f * value / 100f, false, arcPaint);
    }
}

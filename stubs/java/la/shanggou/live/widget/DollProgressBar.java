// Stands in for la.shanggou.live.widget.DollProgressBar (an unidentified library's widget, no
// registry serves it; its shrunk builder names are kept as the code calls them): a horizontal bar
// filled to a percentage with a label on it. getBuilder().a(percent).a(label).a() applies both.
package la.shanggou.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DollProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private String text = "";

    public DollProgressBar(Context context) {
        this(context, null);
    }

    public DollProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE0E0E0);
        barPaint.setColor(0xFFFF6F91);
        textPaint.setColor(0xFF3B3B3B);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Builder getBuilder() {
        return new Builder();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, r, r, trackPaint);
        rect.right = getWidth() * Math.max(0, Math.min(100, progress)) / 100f;
        canvas.drawRoundRect(rect, r, r, barPaint);
        canvas.drawText(text, getWidth() / 2f, r - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    public class Builder {
        private int pendingProgress = progress;
        private String pendingText = text;

        /** Percent filled, 0 to 100. */
        public Builder a(int percent) {
            pendingProgress = percent;
            return this;
        }

        /** The label drawn on the bar. */
        public Builder a(String label) {
            pendingText = label == null ? "" : label;
            return this;
        }

        /** Applies the values and redraws. */
        public void a() {
            progress = pendingProgress;
            text = pendingText;
            invalidate();
        }
    }
}

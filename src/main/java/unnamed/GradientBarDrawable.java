package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Background of a bar-style overlay label: a rounded bar inset by the 6 px padding the view gets
 * for it. It fades from startColor to endColor left to right; with custom (sampled) colours it is
 * filled with startColor and outlined with endColor instead.
 */
public final class GradientBarDrawable extends Drawable {
    public static final int INSET_PX = 6;

    public final int startColor;
    public final int endColor;
    public final boolean customColors;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GradientBarDrawable(int startColor, int endColor, boolean customColors) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.customColors = customColors;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF bar = new RectF(bounds.left + INSET_PX, bounds.top + INSET_PX, bounds.right - INSET_PX, bounds.bottom - INSET_PX);
        if (bar.width() <= 0 || bar.height() <= 0) {
            return;
        }
        float radius = bar.height() / 2.0f;
        if (customColors) {
            fillPaint.setShader(null);
            fillPaint.setColor(startColor);
            canvas.drawRoundRect(bar, radius, radius, fillPaint);
            if (endColor != startColor) {
                strokePaint.setColor(endColor);
                canvas.drawRoundRect(bar, radius, radius, strokePaint);
            }
        } else {
            fillPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(bar, radius, radius, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

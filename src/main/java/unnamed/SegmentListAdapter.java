package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.List;

/**
 * Chart of a charging session for the charge report: charging power (kW, left scale, from 0 to
 * the highest value) and state of charge (%, 0 to 100) against the minutes since the start. Points
 * without a value are skipped.
 */
public final class SegmentListAdapter extends View {
    public final List points;
    public final float density;
    public final Paint powerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint socPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SegmentListAdapter(Context context, List points) {
        super(context);
        this.points = points;
        this.density = context.getResources().getDisplayMetrics().density;
        this.powerPaint.setStyle(Paint.Style.STROKE);
        this.powerPaint.setStrokeWidth(2.0f * this.density);
        this.powerPaint.setColor(Color.rgb(232, 115, 12));
        this.socPaint.setStyle(Paint.Style.STROKE);
        this.socPaint.setStrokeWidth(2.0f * this.density);
        this.socPaint.setColor(Color.rgb(28, 126, 214));
        this.axisPaint.setStrokeWidth(this.density);
        this.axisPaint.setColor(Color.argb(90, 128, 128, 128));
        this.textPaint.setColor(Color.GRAY);
        this.textPaint.setTextSize(11.0f * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (160.0f * this.density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.points.isEmpty()) {
            return;
        }
        float pad = 8.0f * this.density;
        float textHeight = this.textPaint.getTextSize();
        float left = pad;
        float top = pad + textHeight;
        float right = getWidth() - pad;
        float bottom = getHeight() - pad - textHeight;
        if (right <= left || bottom <= top) {
            return;
        }
        double maxMinutes = 0.0;
        double maxPower = 0.0;
        for (Object item : this.points) {
            CurvePoint point = (CurvePoint) item;
            maxMinutes = Math.max(maxMinutes, point.minutes);
            if (point.powerKw != null) {
                maxPower = Math.max(maxPower, point.powerKw.doubleValue());
            }
        }
        canvas.drawLine(left, bottom, right, bottom, this.axisPaint);
        canvas.drawLine(left, top, left, bottom, this.axisPaint);
        Path powerPath = new Path();
        Path socPath = new Path();
        boolean powerStarted = false;
        boolean socStarted = false;
        for (Object item : this.points) {
            CurvePoint point = (CurvePoint) item;
            float x = maxMinutes > 0.0 ? left + (float) (point.minutes / maxMinutes) * (right - left) : left;
            if (point.powerKw != null && maxPower > 0.0) {
                float y = bottom - (float) (point.powerKw.doubleValue() / maxPower) * (bottom - top);
                if (powerStarted) {
                    powerPath.lineTo(x, y);
                } else {
                    powerPath.moveTo(x, y);
                    powerStarted = true;
                }
            }
            if (point.socPercent != null) {
                double soc = Math.max(0.0, Math.min(100.0, point.socPercent.doubleValue()));
                float y = bottom - (float) (soc / 100.0) * (bottom - top);
                if (socStarted) {
                    socPath.lineTo(x, y);
                } else {
                    socPath.moveTo(x, y);
                    socStarted = true;
                }
            }
        }
        canvas.drawPath(socPath, this.socPaint);
        canvas.drawPath(powerPath, this.powerPaint);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setColor(this.powerPaint.getColor());
        canvas.drawText(TextFormats.formatDecimal(maxPower, 1) + " кВт", left, top - 2.0f * this.density, this.textPaint);
        this.textPaint.setTextAlign(Paint.Align.RIGHT);
        this.textPaint.setColor(this.socPaint.getColor());
        canvas.drawText("100 %", right, top - 2.0f * this.density, this.textPaint);
        this.textPaint.setColor(Color.GRAY);
        canvas.drawText(Math.round(maxMinutes) + " мин", right, getHeight() - pad, this.textPaint);
    }
}

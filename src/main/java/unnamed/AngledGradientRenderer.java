/*
 * Draws a shadow strip along the straight line from the start point to the point held in line. The
 * draw call rotates a horizontal rectangle onto that line and fills it with a vertical three-color
 * gradient taken from the shadow painter. The painter's edge paint and its static color array are
 * shared state that each draw overwrites.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class AngledGradientRenderer extends MatrixTransform {
    public final PathPoint line;
    public final float startX;
    public final float startY;

    public AngledGradientRenderer(PathPoint line, float startX, float startY) {
        this.line = line;
        this.startX = startX;
        this.startY = startY;
    }

    /**
     * Takes atan of the slope, so the result always lies between -90 and 90 degrees. For example,
     * start (0,0) and end (2,2) give atan(1) = 45. A vertical line divides by zero in float, which
     * gives an infinite slope and an angle of ±90.
     */
    public final float angle() {
        return (float) Math.toDegrees(Math.atan((this.line.pointY - this.startY) / (this.line.pointX - this.startX)));
    }

    @Override
    public final void applyTransform(Matrix matrix, EdgeShadowPainter shadow, int i, Canvas canvas) {
        float endY = this.line.pointY;
        float startY = this.startY;
        float endX = this.line.pointX;
        float startX = this.startX;
        // The strip's length is the distance between the two points. For example, (0,0) to (3,4)
        // gives 5.
        float length = (float) Math.hypot(endY - startY, endX - startX);
        RectF rectF = new RectF(0.0f, 0.0f, length, 0.0f);
        Matrix shaderTransform = this.matrix;
        // The inherited matrix is reset from the caller's matrix on every draw, then moved to the
        // start point and rotated by angle(). This lays the local x axis along the line before the
        // rectangle is drawn.
        shaderTransform.set(matrix);
        shaderTransform.preTranslate(startX, startY);
        shaderTransform.preRotate(angle());
        shadow.getClass();
        // These two lines turn the zero-height rectangle into a band i pixels thick on the
        // negative-y side of the line. With i = 10, bottom becomes 10, and the offset then gives
        // top -10 and bottom 0.
        rectF.bottom += i;
        rectF.offset(0.0f, -i);
        // This static array is filled in place on every call, so any other user of it sees the
        // latest three colors.
        int[] colors = EdgeShadowPainter.edgeColors;
        colors[0] = shadow.startColor;
        colors[1] = shadow.middleColor;
        colors[2] = shadow.endColor;
        Paint paint = shadow.edgePaint;
        float left = rectF.left;
        paint.setShader(new LinearGradient(left, rectF.top, left, rectF.bottom, colors, EdgeShadowPainter.edgePositions, Shader.TileMode.CLAMP));
        // Save and restore keep the concatenated transform from leaking into later drawing on the
        // same canvas.
        canvas.save();
        canvas.concat(shaderTransform);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }
}

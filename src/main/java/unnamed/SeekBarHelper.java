/*
 * Adds tick marks and their tinting to a seek bar view on top of DeviceKey's handling.
 * loadFromAttributes reads the thumb, the tick mark drawable, the tint mode and the tint list,
 * then calls applyTickTint. applyTickTint mutates the tick drawable and applies whichever tint
 * values were actually given. drawTickMarks draws max+1 ticks evenly spaced along the bar's
 * vertical center.
 */
package unnamed;

import androidx.core.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.fennerex.offline.R;

public final class SeekBarHelper extends DeviceKey {

    public final SeekBarView seekBar;
    public Drawable tickMark;
    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;
    /**
     * These flags record whether the attribute was present, so a tint is applied only when it was
     * declared in the layout or style.
     */
    public boolean hasTickTintList = false;
    public boolean hasTickTintMode = false;

    public SeekBarHelper(SeekBarView seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // The superclass is loaded with R.attr.seekBarStyle as the default style attribute in
        // place of defStyleAttr.
        super.loadFromAttributes(attrs, R.attr.seekBarStyle);

        SeekBarView view = this.seekBar;
        Context context = view.getContext();
        int[] styleable = StyleableAttrs.styleable;
        ChildHelperWrapper a = ChildHelperWrapper.obtain(context, attrs, styleable, R.attr.seekBarStyle);

        TypedArray typedArray = (TypedArray) a.typedArray;

        StyleableUtils.recordAttributes(view, view.getContext(), styleable, attrs, (TypedArray) a.typedArray,
                R.attr.seekBarStyle);

        Drawable thumb = a.getThumb(0);
        if (thumb != null) {
            view.setThumb(thumb);
        }

        Drawable tickMark = a.getTickMark(1);
        // The old tick mark is detached so it no longer invalidates the view; the new one uses the
        // view as its callback so that its redraws do.
        Drawable oldTickMark = this.tickMark;
        if (oldTickMark != null) {
            oldTickMark.setCallback(null);
        }
        this.tickMark = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(view);
            DrawableCompat.setLayoutDirection(tickMark, view.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(view.getDrawableState());
            }
            // At this point the tint fields still hold earlier values; they are read below and
            // applied again at the end.
            applyTickTint();
        }
        view.invalidate();

        if (typedArray.hasValue(3)) {
            // The current mode is passed as the fallback for a value that cannot be parsed.
            this.tickTintMode = TintModeParser.parseTintMode(
                    typedArray.getInt(3, -1), this.tickTintMode);
            this.hasTickTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.tickTintList = a.getColorStateList(2);
            this.hasTickTintList = true;
        }

        a.recycle();
        applyTickTint();
    }

    public final void applyTickTint() {
        Drawable d = this.tickMark;
        if (d != null && (this.hasTickTintList || this.hasTickTintMode)) {
            // mutate stops the tint from changing state shared with other users of the same
            // drawable.
            Drawable mutated = this.tickMark = d.mutate();
            if (this.hasTickTintList) {
                DrawableTintUtils.setTintList(mutated, this.tickTintList);
            }
            if (this.hasTickTintMode) {
                DrawableTintUtils.setTintMode(this.tickMark, this.tickTintMode);
            }
            if (this.tickMark.isStateful()) {
                this.tickMark.setState(this.seekBar.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        Drawable tickMark = this.tickMark;
        if (tickMark == null) {
            return;
        }
        SeekBarView view = this.seekBar;
        int max = view.getMax();
        if (max <= 1) {
            return;
        }

        int width = tickMark.getIntrinsicWidth();
        int height = tickMark.getIntrinsicHeight();
        // A negative intrinsic size, meaning the drawable has none, gives a half size of 1; a
        // width of 8 gives bounds from -4 to 4.
        int halfW = width >= 0 ? width / 2 : 1;
        int halfH = height >= 0 ? height / 2 : 1;
        tickMark.setBounds(-halfW, -halfH, halfW, halfH);

        // For a width of 300, paddings of 10 each and max 10, spacing is 28, so ticks fall at x =
        // 10, 38, and so on up to 290.
        float spacing = (float) (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / max;
        int saveCount = canvas.save();
        // Tick bounds are centered on the origin, so moving the origin to the left padding and
        // half the height centers each tick on the track.
        canvas.translate(view.getPaddingLeft(), view.getHeight() / 2);

        for (int i = 0; i <= max; i++) {
            this.tickMark.draw(canvas);
            canvas.translate(spacing, 0.0F);
        }

        // restoreToCount undoes all the translations made by the loop.
        canvas.restoreToCount(saveCount);
    }
}

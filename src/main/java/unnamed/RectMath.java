package unnamed;

import android.graphics.Rect;

/**
 * Edges of a box of a given size centred in a rect: the box starts half its size before the
 * rect's centre, so its far edge is centre - half + size.
 */
public final class RectMath {
    private RectMath() {
    }

    /** Bottom of a box of height size centred vertically in rect (half is size / 2). */
    public static int centeredBottom(int size, int half, Rect rect) {
        return rect.centerY() - half + size;
    }

    /** Bottom of a box of height size centred vertically in rect (half is size / 2). */
    public static int bottomFromCenter(int size, int half, Rect rect) {
        return rect.centerY() - half + size;
    }

    /** Right edge of a box of width size centred horizontally in rect (half is size / 2). */
    public static int rightFromCenter(int size, int half, Rect rect) {
        return rect.centerX() - half + size;
    }
}

package unnamed;

/**
 * Margins of the map area from the left, top, right and bottom edges of the instrument cluster,
 * in cluster pixels.
 */
public final class AreaRect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public AreaRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * A copy of source with some edges replaced. Mask bits 1, 2, 4 and 8 keep source's left, top,
     * right and bottom instead of the given value.
     */
    public static AreaRect withOffsets(AreaRect source, int left, int top, int right, int bottom, int mask) {
        return new AreaRect(
                (mask & 1) != 0 ? source.left : left,
                (mask & 2) != 0 ? source.top : top,
                (mask & 4) != 0 ? source.right : right,
                (mask & 8) != 0 ? source.bottom : bottom);
    }
}

/*
 * Holds four int edge values with value equality, and converts to and from the platform `Insets`.
 * Instances are built through `of`, which returns the shared `EMPTY` when every edge is zero.
 * `max` combines two sets of insets edge by edge.
 */
package unnamed;

import android.graphics.Insets;

/**
 * Immutable integer insets for the four window edges: left, top, right, bottom.
 */
public final class EdgeInsets {

    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Each edge is taken separately: (10,0,0,5) and (0,20,0,3) give (10,20,0,5).
     */
    public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
        return of(
            Math.max(a.left, b.left),
            Math.max(a.top, b.top),
            Math.max(a.right, b.right),
            Math.max(a.bottom, b.bottom));
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        // All-zero input returns the shared instance, but `equals` still compares fields, so
        // identity is not needed.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toInsets() {
        return Insets.of(left, top, right, bottom);
    }

    /** Same as toInsets. */
    public Insets toPlatform() {
        return toInsets();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // An exact class match is required, not `instanceof`.
        if (obj == null || EdgeInsets.class != obj.getClass()) return false;
        EdgeInsets that = (EdgeInsets) obj;
        if (bottom != that.bottom) return false;
        if (left != that.left) return false;
        if (this.right != that.right) return false;
        return top == that.top;
    }

    @Override
    public int hashCode() {
        // Combines the edges in the same order as the constructor; equal insets always hash alike.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        return "Insets{" +
            "left=" + left +
            ", top=" + top +
            ", right=" + right +
            ", bottom=" + bottom +
            '}';
    }
}

/*
 * Immutable rectangle value holding position and size, compared, hashed and printed by all four
 * fields, so equal anchors behave as the same key in hash-based collections.
 */
package unnamed;

public final class Anchor {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Anchor(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Anchor)) return false;
        Anchor other = (Anchor) obj;
        if (x != other.x) return false;
        if (y != other.y) return false;
        if (width != other.width) return false;
        return height == other.height;
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(x) * 31;
        hash = ViewUtil.combineHashInt(y, hash, 31);
        hash = ViewUtil.combineHashInt(width, hash, 31);
        return Integer.hashCode(height) + hash;
    }

    @Override
    public final String toString() {
        // The builder from Strings.concatParts is then extended with the width and height parts
        // and the closing parenthesis.
        StringBuilder sb = Strings.concatParts("Anchor(x=", x, y, ", y=", ", width=");
        sb.append(width);
        sb.append(", height=");
        sb.append(height);
        sb.append(")");
        return sb.toString();
    }
}

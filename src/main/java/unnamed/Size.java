/*
 * A mutable width and height pair held as floats.
 */
package unnamed;

public final class Size {
    public float width;
    public float height;
}

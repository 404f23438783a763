package unnamed;

/**
 * A mutable slot for one value, shared between a caller and a callback or another thread.
 */
public final class BitmapHolder {
    public Object value;
}

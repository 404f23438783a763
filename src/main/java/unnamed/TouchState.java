package unnamed;

/**
 * Mutable state of a touch gesture on the floating mic: the raw point where it started and
 * whether it has turned into a drag.
 */
public final class TouchState {
    public float x;
    public float y;
    public boolean moved;
}

package unnamed;

/**
 * A heap that nodes can point back to while they are in it.
 */
public interface HeapHost {
}

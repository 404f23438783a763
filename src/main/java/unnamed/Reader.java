package unnamed;

/**
 * Receiving side of a channel, as kept in the frame of a coroutine that reads a channel into a
 * collector.
 */
public interface Reader {
}

package unnamed;

/**
 * The last change a voice command made, kept so that "undo" can put it back. getTimestamp is when
 * it was recorded (epoch milliseconds); undo ignores records older than 15 minutes.
 */
public interface UndoRecord {
    long getTimestamp();
}

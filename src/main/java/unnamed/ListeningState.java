package unnamed;

/**
 * What the listening overlay shows: nothing, or a recognition result.
 */
public enum ListeningState {
    HIDDEN,
    RESULT
}

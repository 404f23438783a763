package unnamed;

/**
 * Told when a session opens and closes. onOpened returns whether the listener took the session
 * over; allClosing is true when every session is being closed at once.
 */
public interface SessionListener {
    boolean onOpened(Session session);

    void onClosed(Session session, boolean allClosing);
}

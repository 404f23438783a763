package unnamed;

/**
 * Owner of a SessionState, the objects it keeps across configuration changes.
 */
public interface SavedStateOwner {
    SessionState getSessionState();
}

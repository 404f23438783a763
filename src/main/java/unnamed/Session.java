package unnamed;

/**
 * An open session that a SessionListener is told about.
 */
public interface Session {
}

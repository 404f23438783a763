package unnamed;

/**
 * Implements ActionCallback without adding or overriding any member.
 */
public final class NoOpCallback implements ActionCallback {
}

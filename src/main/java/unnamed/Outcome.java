/*
 * Carries an optional cause; shared on and off instances are created when the class loads unless
 * OutcomeSettings.disableSharedInstances is set, in which case both stay null.
 */
package unnamed;

public final class Outcome {
    public static Outcome offInstance;
    public static Outcome onInstance;
    public final Throwable cause;

    static {
        // Shared instances are not created when the flag is set.
        if (OutcomeSettings.disableSharedInstances) {
            offInstance = null;
            onInstance = null;
        } else {
            offInstance = new Outcome(false, null);
            onInstance = new Outcome(true, null);
        }
    }

    public Outcome(boolean on, Throwable cause) {
        this.cause = cause;
    }
}

package unnamed;

/**
 * Whether cancellations carry their own exception with a stack trace. When the system property
 * "guava.concurrent.generate_cancellation_cause" is true, every cancellation builds a new cause,
 * so the shared cause-less instances are not used.
 */
public abstract class OutcomeSettings {
    public static final boolean disableSharedInstances = readFlag();

    private static boolean readFlag() {
        try {
            return Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));
        } catch (SecurityException e) {
            // Without access to the property, the default applies.
            return false;
        }
    }
}

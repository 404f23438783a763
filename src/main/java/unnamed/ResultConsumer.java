package unnamed;

/**
 * Receives one value (a new configuration, a new intent, ...); the androidx Consumer type, so it
 * can be registered with the platform helpers that take one.
 */
public interface ResultConsumer extends androidx.core.util.Consumer<Object> {
}

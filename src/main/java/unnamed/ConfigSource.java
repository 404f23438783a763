package unnamed;

/**
 * A source of configuration values that a ValueHolder can start out holding.
 */
public interface ConfigSource {
}

package unnamed;

/**
 * Finds the voice command for a phrase: invoke(phrase) gives its CommandEntry or null.
 */
public interface CommandInvoker extends Invokable {
}

package unnamed;

/**
 * A one-argument callback, for example a shell runner (command in, output out) or a value
 * check that returns its error text.
 */
public interface ColorMode extends Invokable {
}

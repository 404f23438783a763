package unnamed;

/**
 * Runs one shell command, given as a String, and returns its output as a String.
 */
public interface ShellRunner extends Invokable {
}

package unnamed;

/**
 * One place a settings file can be restored from, shown to the user by its label: the Downloads
 * folder, the app folder, the last copy kept in the app, or picking a file.
 */
public abstract class BaseException {
    public final String label;

    protected BaseException(String label) {
        this.label = label;
    }
}

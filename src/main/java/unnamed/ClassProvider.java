package unnamed;

/**
 * A declaration container backed by a Java class.
 */
public interface ClassProvider extends DeclarationContainer {
    /**
     * @return the backing class
     */
    Class getTargetClass();
}

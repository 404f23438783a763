package unnamed;

/**
 * A declaration container backed by a Java class (see ClassProvider.getTargetClass).
 */
public interface ClassContainer extends DeclarationContainer {
}

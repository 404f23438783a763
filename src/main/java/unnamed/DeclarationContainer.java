package unnamed;

/**
 * Marker for a holder of declarations (functions, properties, classes).
 */
public interface DeclarationContainer {
}

/*
 * Memberless abstract base that ties subclasses to the CloseableResource interface.
 */
package unnamed;

public abstract class AbstractSource implements CloseableResource {
}

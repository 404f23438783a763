/*
 * Abstract base that adds nothing to CollectionUtils2; subclasses inherit its members unchanged.
 */
package unnamed;

public abstract class AbstractCollectionBase extends CollectionUtils2 {
}

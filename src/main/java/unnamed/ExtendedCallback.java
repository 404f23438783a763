/*
 * Marker interface: a ContextElement that adds no members.
 */
package unnamed;

public interface ExtendedCallback extends ContextElement {
}

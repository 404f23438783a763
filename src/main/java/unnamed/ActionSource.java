/*
 * Interface for event owners that can also supply an action descriptor.
 */
package unnamed;

public interface ActionSource extends EventOwner {
    ActionDescriptor getActionDescriptor();
}

package unnamed;

/**
 * Something in the constraint solver's dependency graph that can depend on a node.
 */
public interface LayoutDependency {
}

package unnamed;

/**
 * Link from a parent job to an attached child; disposing it detaches the child.
 */
public interface ChildLink extends DisposableHandle {
}

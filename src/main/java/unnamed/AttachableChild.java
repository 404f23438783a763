package unnamed;

/**
 * Something that can be attached to a parent job as its child; the parent's cancellation cancels
 * a child that is itself a Job.
 */
public interface AttachableChild {
}

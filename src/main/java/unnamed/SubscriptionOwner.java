package unnamed;

/**
 * The owner that a SubscriptionHolder's listeners belong to.
 */
public interface SubscriptionOwner {
}

package unnamed;

/**
 * One pending fragment transition effect: the fragment it runs on (host is the same fragment, whose
 * view gets the final visibility), state 2 when the fragment is entering, and the visibility the
 * view ends with.
 */
public final class ReceiverContext {
    public HostedFragment fragment;
    public HostedFragment host;
    public int state;
    public int visibility;
}

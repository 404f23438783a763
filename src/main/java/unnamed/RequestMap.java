package unnamed;

/**
 * The shared map of font requests in flight (see PendingRequestMap).
 */
public final class RequestMap extends PendingRequestMap {
}

package unnamed;

/**
 * A result request launched on behalf of one entry of the host: the entry's key and the request
 * code it used. The host answers pending requests in launch order.
 */
public final class PendingRequest {
    public final String key;
    public final int requestCode;

    public PendingRequest(String key, int requestCode) {
        this.key = key;
        this.requestCode = requestCode;
    }
}

package unnamed;

/**
 * Answer to one diagnostic request: the response bytes, or an error text when the block did not
 * answer (then response is null).
 */
public final class RequestResult {
    public final byte[] response;
    public final String error;

    public RequestResult(byte[] response, String error) {
        this.response = response;
        this.error = error;
    }
}

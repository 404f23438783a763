package unnamed;

/**
 * Receives the result of a launched request (a permission map, a picked document, ...).
 */
public interface ResultCallback {
    void onResult(Object result);
}

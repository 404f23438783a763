package unnamed;

/**
 * A registered result receiver, found by its key while a launched request waits for its result.
 */
public final class ConnectionEntry {
    public final String key;
    public final Object receiver;

    public ConnectionEntry(String key, Object receiver) {
        this.key = key;
        this.receiver = receiver;
    }

    @Override
    public String toString() {
        return "ConnectionEntry(" + key + ", " + receiver + ")";
    }
}

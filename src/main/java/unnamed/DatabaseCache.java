package unnamed;

/**
 * A MessageTarget holder; kind says what it holds.
 * <ul>
 * <li>14: the per-helper slot for the wrapper of the open database (created empty).</li>
 * <li>1: the menu presenter that deferred item checks run against, in target.</li>
 * <li>3: a result available without launching, in target (a Boolean or a permission map).</li>
 * </ul>
 */
public class DatabaseCache extends MessageTarget {
    public DatabaseCache(int kind, byte unused) {
        super(kind, unused);
    }

    public DatabaseCache(int kind, Object target) {
        super(kind, (byte) 0);
        this.target = target;
    }
}

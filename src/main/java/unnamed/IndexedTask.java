package unnamed;

/**
 * A TextEditHelper chosen by kind; see TextEditHelper for what each kind does.
 */
public final class IndexedTask extends TextEditHelper {
    public IndexedTask(int kind) {
        super(kind);
    }
}

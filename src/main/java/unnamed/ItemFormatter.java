package unnamed;

/**
 * Text of one diagnostic scan item in a summary. Kind 15 gives the item's title; kind 16 the title
 * and raw value, for values whose meaning is not confirmed.
 */
public final class ItemFormatter implements Invokable {
    public final int kind;

    public ItemFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        ScanItem item = (ScanItem) arg;
        switch (this.kind) {
            case 16:
                return item.entry.title + " " + item.value;
            case 15:
            default:
                return item.entry.title;
        }
    }
}

package unnamed;

/**
 * The same formatting functions as EntryFormatter, created under this name; kind 14 formats a map
 * entry as key=value.
 */
public final class Formatters extends EntryFormatter {
    public Formatters(int kind) {
        super(kind);
    }
}

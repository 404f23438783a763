package unnamed;

/**
 * A ValuePair under another name. Call sites read its two parts under names that say what they
 * hold, so each of those names is kept as a field: the ones on the left hold first, the ones on
 * the right hold second.
 */
public final class AppEntry extends ValuePair {
    // first: a key, package, title, phrase, icon rect or media controller
    public final Object key;
    public final Object packageName;
    public final Object title;
    public final Object orDefault;
    public final Object iconRect;
    public final Object controller;
    // second: its value, label, body, score, text rect, lookup result or controller callback
    public final Object value;
    public final Object label;
    public final Object body;
    public final Object score;
    public final Object result;
    public final Object textRect;
    public final Object callback;

    public AppEntry(Object first, Object second) {
        super(first, second);
        this.key = first;
        this.packageName = first;
        this.title = first;
        this.orDefault = first;
        this.iconRect = first;
        this.controller = first;
        this.value = second;
        this.label = second;
        this.body = second;
        this.score = second;
        this.result = second;
        this.textRect = second;
        this.callback = second;
    }
}

package unnamed;

/**
 * A pair whose first part is a label (or a line count) and whose second part is its value (or a
 * height); label and value are the same objects as first and second.
 */
public final class TextLayoutResult extends ValuePair {
    public final Object label;
    public final Object value;

    public TextLayoutResult(Object first, Object second) {
        super(first, second);
        this.label = first;
        this.value = second;
    }
}

package unnamed;

import java.util.Iterator;

/**
 * A sequence over a text. Kind 5: its lines, without the line breaks.
 */
public final class StringSequence implements Sequence {
    public final int kind;
    public final String text;

    public StringSequence(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Iterator iterator() {
        return new LineIterator(this.text);
    }
}

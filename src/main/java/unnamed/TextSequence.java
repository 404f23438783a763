package unnamed;

import java.util.Iterator;

/**
 * A Sequence chosen by kind, with the arguments in (kind, source) order: it iterates exactly as a
 * PatternSpec of the same source and kind does (kind 5 and above: the lines of a String).
 */
public final class TextSequence implements Sequence {
    public final int kind;
    public final Object source;

    public TextSequence(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new PatternSpec(this.source, this.kind).iterator();
    }
}

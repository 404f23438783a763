/*
 * Iterates over the lines of the BufferedReader held in source, reading one line ahead so that
 * hasNext can answer before next is called.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator2 implements Iterator {
    /**
     * The read-ahead line not yet handed out; null means nothing is buffered.
     */
    public String nextLine;
    public boolean endReached;
    public final PatternSpec source;

    public LineIterator2(PatternSpec source) {
        this.source = source;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        try {
            // Reads only when nothing is buffered and the end has not yet been seen, so repeated
            // hasNext calls never skip a line. Once readLine returns null, endReached stops
            // further reads.
            if (this.nextLine == null && !this.endReached
                    && (this.nextLine = ((BufferedReader) this.source.source).readLine()) == null) {
                this.endReached = true;
            }
            return this.nextLine != null;
        } catch (Throwable e) {
            // An IOException from readLine leaves unchanged, even though hasNext does not declare
            // it.
            throw sneakyThrow(e);
        }
    }

    @Override // java.util.Iterator
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String str = this.nextLine;
        // Clearing the buffer makes the next hasNext read a new line.
        this.nextLine = null;
        return str;
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Пробрасывает проверяемое исключение без объявления в сигнатуре
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

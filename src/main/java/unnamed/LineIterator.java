package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Splits on "\r\n", '\n' or '\r' and never includes separators. State 0 means not scanned, 1 means
 * a line is ready, 2 means done. Empty text yields one empty line, and "a\n" yields "a" then "".
 */
public final class LineIterator implements Iterator<String> {
    public int state;
    public final CharSequence text;
    public int lineEnd;
    public int nextEnd;
    public int position;

    public LineIterator(CharSequence text) {
        // Forces a NullPointerException for null text.
        text.getClass();
        this.text = text;
    }

    public boolean hasNext() {
        int currentState = this.state;
        boolean result;
        if (currentState != 0) {
            if (currentState == 1) {
                result = true;
            } else {
                result = false;
            }

            return result;
        } else {
            // Length of the line separator: 2 for "\r\n", 1 for '\n' or '\r', -1 when none is left
            int separatorLength = -1;
            // A negative nextEnd means the last line had no separator, so iteration is over. It
            // starts at 0, so the first call always scans.
            if (this.nextEnd < 0) {
                this.state = 2;
                result = false;
            } else {
                CharSequence chars = this.text;
                int end = chars.length();

                for (int index = this.position; index < chars.length(); ++index) {
                    char ch = chars.charAt(index);
                    if (ch == '\n' || ch == '\r') {
                        if (ch == '\r' && index + 1 < chars.length() && chars.charAt(index + 1) == '\n') {
                            separatorLength = 2;
                        } else {
                            separatorLength = 1;
                        }

                        end = index;
                        break;
                    }
                }

                // The line is cached until next() resets state, so repeated hasNext() calls do not
                // rescan.
                this.state = 1;
                this.nextEnd = separatorLength;
                this.lineEnd = end;
                result = true;
            }

            return result;
        }
    }

    public String next() {
        if (this.hasNext()) {
            this.state = 0;
            int end = this.lineEnd;
            int start = this.position;
            // Skips past the separator. After the final line this value is unused because
            // hasNext() stops first.
            this.position = this.nextEnd + end;
            return this.text.subSequence(start, end).toString();
        } else {
            throw new NoSuchElementException();
        }
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

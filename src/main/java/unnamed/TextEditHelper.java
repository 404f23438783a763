/*
 * Gathers unrelated helpers behind one class; its kind field, fixed by each constructor, picks the
 * behavior of handleEvent. deleteSpansInRange removes RasterSpan spans around a collapsed cursor,
 * counting offsets in code points or in chars. convert builds a SessionHolder from
 * OperationOptions, and two getters lazily create shared databases with double-checked locking.
 * createLine builds a one-segment Path.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.view.View;

import java.util.Objects;

public class TextEditHelper implements Converter, ClipboardAction, ContextKey {
    public static TextEditHelper instance;
    public final int kind;

    public TextEditHelper(View receiver) {
        this.kind = 22;
        if (Build.VERSION.SDK_INT >= 30) {
            new ViewHelperApi30(receiver, 21);
        } else {
            new TextEditHelper(receiver, 21);
        }
    }

    /**
     * Deletes emoji spans in a given range from an {@link EmojiInputConnection}.
     *
     * <p>If any part of an emoji span is in range, the whole span is deleted.
     *
     * @return {@code true} if a span was deleted, {@code false} otherwise
     */
    public static boolean deleteSpansInRange(
        EmojiInputConnection emojiInputConnection,
        Editable editable,
        int offsetBefore,
        int offsetAfter,
        boolean shouldDeleteEmojiSpansBasedOnUnicode) {
        // Null text or a negative offset returns false before the selection is read.
        if (editable == null) {
            return false;
        }
        if (offsetBefore < 0 || offsetAfter < 0) {
            return false;
        }

        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // No cursor (-1) falls through to false at the end, and a non-empty selection is refused,
        // so deletion only happens at a collapsed cursor.
        if (selectionStart != -1 && selectionEnd != -1) {
            if (selectionStart != selectionEnd) {
                return false;
            }

            int start;
            int end;
            if (shouldDeleteEmojiSpansBasedOnUnicode) {
                // Step back over offsetBefore code points; a broken surrogate pair yields -1
                int offsetBeforeRemaining = Math.max(offsetBefore, 0);
                start = -1;
                if (selectionStart >= 0 && editable.length() >= selectionStart && offsetBeforeRemaining >= 0) {
                    // Example: text a followed by a two-char emoji, cursor at 3, offsetBefore 1.
                    // Char 2 is a low surrogate, so expectHighSurrogate is set. Char 1 is high,
                    // the count drops to 0 and start becomes 1, covering the whole emoji.
                    int position = selectionStart;
                    boolean expectHighSurrogate = false;
                    while (true) {
                        if (offsetBeforeRemaining == 0) {
                            start = position;
                            break;
                        }
                        position--;
                        if (position < 0) {
                            // Running out of text still gives start 0 even if fewer code points
                            // were found than asked, unless it stops between the halves of a pair.
                            start = expectHighSurrogate ? -1 : 0;
                            break;
                        }
                        char ch = editable.charAt(position);
                        if (expectHighSurrogate) {
                            if (!Character.isHighSurrogate(ch)) {
                                break;
                            }
                            offsetBeforeRemaining--;
                            expectHighSurrogate = false;
                        } else if (!Character.isSurrogate(ch)) {
                            offsetBeforeRemaining--;
                        } else if (Character.isHighSurrogate(ch)) {
                            // A high surrogate met without its low half after it is a broken pair,
                            // leaving start at -1.
                            break;
                        } else {
                            expectHighSurrogate = true;
                        }
                    }
                }

                // Step forward over offsetAfter code points; a broken surrogate pair yields -1
                int offsetAfterRemaining = Math.max(offsetAfter, 0);
                int length = editable.length();
                end = -1;
                if (selectionEnd >= 0 && length >= selectionEnd && offsetAfterRemaining >= 0) {
                    int position = selectionEnd;
                    boolean expectLowSurrogate = false;
                    while (true) {
                        if (offsetAfterRemaining == 0) {
                            end = position;
                            break;
                        }
                        if (position >= length) {
                            // Hitting the end clamps to length, except after a lone high
                            // surrogate, which gives -1.
                            end = expectLowSurrogate ? -1 : length;
                            break;
                        }
                        char ch = editable.charAt(position);
                        if (expectLowSurrogate) {
                            if (!Character.isLowSurrogate(ch)) {
                                break;
                            }
                            offsetAfterRemaining--;
                            position++;
                            expectLowSurrogate = false;
                        } else if (!Character.isSurrogate(ch)) {
                            offsetAfterRemaining--;
                            position++;
                        } else if (Character.isLowSurrogate(ch)) {
                            // A low surrogate with no high half before it is a broken pair; end
                            // stays -1.
                            break;
                        } else {
                            position++;
                            expectLowSurrogate = true;
                        }
                    }
                }

                // Either walk failing aborts without touching the text.
                if (start == -1 || end == -1) {
                    return false;
                }
            } else {
                // Here offsets count chars and are clamped to the text: cursor at 2 with
                // offsetBefore 5 gives start 0.
                start = Math.max(selectionStart - offsetBefore, 0);
                end = Math.min(selectionEnd + offsetAfter, editable.length());
            }

            RasterSpan[] spans = editable.getSpans(start, end, RasterSpan.class);
            if (spans == null || spans.length <= 0) {
                return false;
            }
            // The range grows to cover every span it touches, together with the requested chars. A
            // range of 4 to 5 inside a span from 2 to 6 deletes 2 to 6.
            for (RasterSpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                start = Math.min(spanStart, start);
                end = Math.max(spanEnd, end);
            }
            start = Math.max(start, 0);
            end = Math.min(end, editable.length());

            // The batch edit groups the deletion into one change on the input connection.
            emojiInputConnection.beginBatchEdit();
            editable.delete(start, end);
            emojiInputConnection.endBatchEdit();
            return true;
        }
        return false;
    }

    @Override
    public CloseableResource convert(OperationOptions operationOptions) {
        // The five OperationOptions fields pass to SessionHolder in this order.
        return new SessionHolder(operationOptions.context, operationOptions.name, operationOptions.config, operationOptions.autoCommit, operationOptions.encrypted);
    }

    public SampleDatabase getEnergyDatabase(Context context) {
        // getClass() throws NullPointerException on a null context before any database work.
        context.getClass();
        SampleDatabase db = SampleDatabase.instance;
        // Double-checked: the unlocked read returns an existing instance fast, and the second read
        // under the lock stops two threads from both creating one.
        if (db == null) {
            synchronized (this) {
                db = SampleDatabase.instance;
                if (db == null) {
                    Context appContext = context.getApplicationContext();
                    Objects.requireNonNull(appContext);
                    // Created once from the application context as energy.db at version 3; later
                    // calls return this instance whatever context they pass.
                    SampleDatabase.instance = db = new SampleDatabase(appContext, "energy.db", null, 3);
                }
            }
        }
        return db;
    }

    public DataLoader getJournalDatabase(Context context) {
        context.getClass();
        DataLoader db = DataLoader.instance;
        if (db == null) {
            synchronized (this) {
                db = DataLoader.instance;
                if (db == null) {
                    Context appContext = context.getApplicationContext();
                    Objects.requireNonNull(appContext);
                    // Same pattern for journal.db at version 2, stored in DataLoader.instance.
                    DataLoader.instance = db = new DataLoader(appContext, "journal.db", null, 2);
                }
            }
        }
        return db;
    }

    public boolean acceptsSequence(CharSequence charSequence) {
        // Rejects every sequence.
        return false;
    }

    @Override
    public void handleEvent(int i, Object o) {
        switch (kind) {
            case 13:
                break;
            default:
                // Events 6 to 8 carry a Throwable
                if (i == 6 || i == 7 || i == 8) {
                    // The cast throws ClassCastException if such an event carries anything that is
                    // not a Throwable; kind 13 skips it.
                    Throwable error = (Throwable) o;
                }
                break;
        }
    }

    public TextEditHelper(View receiver, int i) {
        this.kind = i;
    }

    public TextEditHelper(int kind) {
        this.kind = kind;
    }

    public static Path createLine(float x1, float y1, float x2, float y2) {
        // A new Path on each call, moved to the first point with one straight segment to the
        // second.
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    private final void ignoreEvent(int eventType, Object o) {
    }
}

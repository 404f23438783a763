package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * One Runnable with three behaviours selected by kind. code is passed to whichever callback the
 * kind selects.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int code;
    public final int kind;
    public final Object payload;
    /** The load failure handed to onFailed (list form only). */
    public Throwable error;

    public DispatchRunnable3(List callbacks, int code, Throwable tmp) {
        this.kind = 1;
        SharedHelpers.ensureNotNull(callbacks, "initCallbacks cannot be null");
        // Copying the list means later changes to the caller's list do not change who is notified.
        // A null list fails here, before any copy.
        this.payload = new ArrayList(callbacks);
        this.code = code;
        this.error = tmp;
    }

    public DispatchRunnable3(Object payload, int code, int i) {
        this.kind = i;
        this.payload = payload;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TypefaceCompatBase typefaceCompatBase = (TypefaceCompatBase) ((ValueHolder) this.payload).value;
                // If the holder's value is null, the run does nothing.
                if (typefaceCompatBase != null) {
                    typefaceCompatBase.onRequestFailed(this.code);
                    return;
                }
                return;
            case 1:
                ArrayList initCallbacks = (ArrayList) this.payload;
                int size = initCallbacks.size();
                int initCode = this.code;
                // Only code 1 (loaded) calls onInitialized. Every other code, including 0 and
                // negatives, calls onFailed.
                if (initCode != 1) {
                    for (int i = 0; i < size; i++) {
                        ((EmojiCompat.InitCallback) initCallbacks.get(i)).onFailed(this.error);
                    }
                } else {
                    for (int i2 = 0; i2 < size; i2++) {
                        ((EmojiCompat.InitCallback) initCallbacks.get(i2)).onInitialized();
                    }
                }
                return;
            default:
                // Scrolls the month list smoothly to position code (skipped by RecyclerView itself
                // while layout is suppressed or there is no layout manager).
                ((ScrollHost) this.payload).recyclerView.smoothScrollToPosition(this.code);
                return;
        }
    }
}

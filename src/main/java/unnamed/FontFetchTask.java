package unnamed;

import android.content.Context;
import android.os.Process;

import java.util.concurrent.Callable;

/**
 * Fetches a font from its provider (TypefaceLoader2.fetchFontTypeface) for the given cache key,
 * request and style. Kind 0 runs for a caller that waits for it; kind 1 runs in the background
 * and first lowers its thread to background priority.
 */
public final class FontFetchTask implements Callable {
    public final String key;
    public final Context context;
    public final LicenseResult request;
    public final int style;
    public final int kind;

    public FontFetchTask(String key, Context context, LicenseResult request, int style, int kind) {
        this.key = key;
        this.context = context;
        this.request = request;
        this.style = style;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (this.kind == 1) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        return TypefaceLoader2.fetchFontTypeface(this.key, this.context, this.request, this.style);
    }
}

package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads the emoji font named by a font request from its font provider. load keeps the callback
 * and runs the fetch (DispatchRunnable2 kind 16) on the configured executor, or on a background
 * thread of its own when none was set; the result or the failure goes to the callback, after
 * which close drops the callback and releases the loader's own thread.
 */
public final class EmojiLoader extends EmojiConfigState implements FontRequestLoader {
    public final Context context;
    public final LicenseResult request;
    public AppUtils callback;
    public ThreadPoolExecutor ownExecutor;

    public EmojiLoader(Context context, LicenseResult request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public void load(AppUtils callback) {
        Executor runOn;
        synchronized (this.lock) {
            this.callback = callback;
            runOn = this.executor;
            if (runOn == null) {
                ThreadPoolExecutor own = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque());
                own.allowCoreThreadTimeOut(true);
                this.ownExecutor = own;
                this.executor = own;
                runOn = own;
            }
        }
        runOn.execute(new DispatchRunnable2(16, this));
    }

    /**
     * Asks the font provider for the request's fonts and returns the first. A failed query or an
     * empty answer throws.
     */
    public FontInfo fetchSlot() throws Exception {
        CodedValue result = Checks.queryFonts(this.context, this.request);
        int status = result.code;
        if (status != 0) {
            throw new RuntimeException("fetchFonts failed (" + status + ")");
        }
        FontInfo[] fonts = (FontInfo[]) result.payload;
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    public void close() {
        synchronized (this.lock) {
            this.callback = null;
            ThreadPoolExecutor own = this.ownExecutor;
            if (own != null) {
                own.shutdown();
            }
            this.ownExecutor = null;
            this.executor = null;
        }
    }
}

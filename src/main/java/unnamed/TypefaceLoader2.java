/*
 * Resolves font typefaces. fetchFontTypeface first checks a 16-entry cache by key; on a miss it
 * queries font info, folds the query code and per-font codes into one status, and on success
 * builds, caches and returns the Typeface in a FontResult. Failures return a FontResult holding a
 * status code instead. The static block also builds a one-thread executor, a lock and a
 * RequestMap, which fetchFontTypeface does not use.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader2 {
    public static final SimpleLruCache typefaceCache;
    public static final Object lock;
    public static final RequestMap requestWorker;
    public static final ThreadPoolExecutor executor;

    static {
        ExecutorPolicy rejectedExecutionHandler = new ExecutorPolicy();
        LinkedBlockingDeque workQueue = new LinkedBlockingDeque();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        int corePoolSize = 0;
        int maximumPoolSize = 1;
        long keepAliveTime = 10000L;
        // With core size 0, a maximum of 1 and an unbounded deque, at most one worker runs queued
        // tasks in order. It ends after 10,000 ms idle, and a later submit starts a new one.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, workQueue, rejectedExecutionHandler);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        requestWorker = new RequestMap();
        typefaceCache = new SimpleLruCache(16);
    }

    public static FontResult fetchFontTypeface(String key, Context context, LicenseResult request, int i) {
        SimpleLruCache typefaceCache2 = TypefaceLoader2.typefaceCache;
        Typeface typeface = (Typeface) typefaceCache2.get(key);
        if (typeface != null) {
            return new FontResult(typeface);
        }
        CodedValue query;
        try {
            query = Checks.queryFonts(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(-1);
        }
        FontInfo[] slotArr = (FontInfo[]) query.payload;
        int i3 = query.code;
        int i2;
        // Query code 0 with no fonts gives 1, code 1 gives -2, and any other code gives -3.
        // Per-font codes {0, 2, 5} give 2, and {0, -7} give -3.
        if (i3 == 0) {
            i2 = 1;
            if (slotArr != null && slotArr.length != 0) {
                i2 = 0;
                for (FontInfo slot : slotArr) {
                    int resultCode1 = slot.resultCode;
                    if (resultCode1 != 0) {
                        // the first non-zero code decides; negative codes count as -3
                        i2 = resultCode1 < 0 ? -3 : resultCode1;
                        break;
                    }
                }
            }
        } else if (i3 == 1) {
            i2 = -2;
        } else {
            i2 = -3;
        }

        if (i2 != 0) {
            return new FontResult(i2);
        }

        // i is passed through unchanged. Only a non-null result is cached; null yields -3.
        Typeface typeface2 = TypefaceLoader.impl.createFromFontInfo(context, slotArr, i);
        if (typeface2 != null) {
            typefaceCache2.put(key, typeface2);
            return new FontResult(typeface2);
        }
        return new FontResult(-3);
    }
}

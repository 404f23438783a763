package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;

import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Shared base and helper class with several roles:
 * <ul>
 * <li>the support report built by SingletonSets.buildSupportReport: its full text, the problems
 * found and the places it was saved to;</li>
 * <li>the base of small result and marker objects (upload results, labelled values, run
 * actions), which add their own fields;</li>
 * <li>the base of a view drag callback (SheetDragCallback), whose hooks default to "no drag";</li>
 * <li>the receiver of a text appearance's font load (onFontLoaded / onStateChanged);</li>
 * <li>static helpers for results, sets, font files and package checks.</li>
 * </ul>
 */
public class DiagnosticsReport {
    /** An empty report, the defaults a new report starts from. */
    public static final DiagnosticsReport DEFAULTS = new DiagnosticsReport("", EmptyList.INSTANCE, EmptyList.INSTANCE);

    /** The report text; null for objects that are not reports. */
    public final String full;
    /** Problems found, one line each. */
    public final List found;
    /** Where the report was saved, most useful first. */
    public final List saved;

    public DiagnosticsReport() {
        this.full = null;
        this.found = EmptyList.INSTANCE;
        this.saved = EmptyList.INSTANCE;
    }

    public DiagnosticsReport(String full, List found, List saved) {
        this.full = full;
        this.found = found;
        this.saved = saved;
    }

    // ---- support report ----

    public static DiagnosticsReport buildSupportReport(Context context) {
        return SingletonSets.buildSupportReport(context);
    }

    // ---- results ----

    /** The failed outcome holding exception, as a result value. */
    public static Object toFailure(Throwable exception) {
        return new Failure(exception);
    }

    /** Throws the cause of a failed outcome; any other value returns normally. */
    public static void rethrowIfFailed(Object result) {
        if (result instanceof Failure) {
            throw DiagnosticsReport.<RuntimeException>sneakyThrow(((Failure) result).cause);
        }
        if (result instanceof FailureResult) {
            throw DiagnosticsReport.<RuntimeException>sneakyThrow(((FailureResult) result).cause);
        }
    }

    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // ---- sets ----

    public static Set singletonSet(String element) {
        return Collections.singleton(element);
    }

    public static Set singletonSet(int element) {
        return Collections.singleton(Integer.valueOf(element));
    }

    // ---- packages ----

    /**
     * Whether a package belongs to the car's own software (BYD, Android system apps, the Huawei
     * car apps), whose screens the translation reads; null and user apps do not.
     */
    public static boolean isSystemPackage(String packageName) {
        if (packageName == null) {
            return false;
        }
        return packageName.startsWith("com.byd.") || packageName.startsWith("com.android.")
                || packageName.startsWith("com.huawei.") || packageName.equals("android");
    }

    // ---- font files ----

    /** Maps the file behind a content Uri into memory, read-only; null when it cannot be opened. */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        try {
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null);
            if (pfd == null) {
                return null;
            }
            try {
                FileInputStream in = new FileInputStream(pfd.getFileDescriptor());
                try {
                    FileChannel channel = in.getChannel();
                    return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
                } finally {
                    in.close();
                }
            } finally {
                pfd.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    // ---- font load callback: no reaction unless a subclass gives one ----

    public void onFontLoaded(Typeface typeface, boolean synchronous) {
    }

    public void onStateChanged(int reason) {
    }

    // ---- view drag callback: by default no view is captured and nothing moves ----

    public boolean tryCaptureView(View child, int pointerId) {
        return false;
    }

    public int clampHorizontal(View child, int left) {
        return 0;
    }

    public int clampVertical(View child, int top) {
        return 0;
    }

    public int getDragRange(View child) {
        return 0;
    }

    public int getMaxDragOffset() {
        return 0;
    }

    public void onEdgeTouched(int edgeFlags) {
    }

    public void onViewPositionChanged(View changedView, int left, int top) {
    }

    public void onViewReleased(View releasedChild, float xvel, float yvel) {
    }
}

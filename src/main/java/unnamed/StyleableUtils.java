package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * View helpers. The map, kept under several names, holds per-view state weakly so that views can
 * be collected.
 */
public final class StyleableUtils {
    public static final WeakHashMap viewMap = new WeakHashMap();
    public static final WeakHashMap cache = viewMap;
    public static final WeakHashMap tagMap = viewMap;
    public static final WeakHashMap tags = viewMap;
    public static final WeakHashMap viewTags = viewMap;

    private StyleableUtils() {
    }

    /**
     * Keeps the attributes a view was inflated with for layout inspection (the library's
     * ViewCompat.saveAttributeDataForStyleable; it does nothing before API 29).
     */
    public static void recordAttributes(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, typedArray, defStyleAttr, 0);
    }
}

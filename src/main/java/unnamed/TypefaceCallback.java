package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Receives a font loaded in the background: the library's ResourcesCompat.FontCallback, with the
 * entry point used when the result is posted back.
 */
public abstract class TypefaceCallback extends ResourcesCompat.FontCallback {
    /** Hands the loaded typeface to onFontRetrieved. */
    public final void onTypefaceLoaded(Typeface typeface) {
        onFontRetrieved(typeface);
    }
}

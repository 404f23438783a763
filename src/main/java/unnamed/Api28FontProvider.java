package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Typeface loading for Android 9 (API 28): the font closest to the requested style is picked and
 * built straight from its font resource, or from its file descriptor with weight, italic and
 * collection index applied. Family selection and the rest come from LegacyFontProvider.
 */
public final class Api28FontProvider extends LegacyFontProvider {

    @Override
    public final Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        FontInfo best = closestFont(fonts, style);
        if (best == null) {
            return null;
        }
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(best.uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            return new Typeface.Builder(descriptor.getFileDescriptor())
                    .setWeight(best.weight)
                    .setItalic(best.italic)
                    .setTtcIndex(best.ttcIndex)
                    .build();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromResourceFile(Context context, Resources resources, int id, String path) {
        try {
            return resources.getFont(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

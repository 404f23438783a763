package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Typeface loading for Android 9 (API 28): the font closest to the requested style is picked and
 * built straight from its font resource, or from its file descriptor with weight, italic and
 * collection index applied.
 */
public final class Api28FontProvider extends TypefaceCompatBase {

    @Override
    public final Typeface createFromFontFamilyEntry(Context context, FontFamilyEntry entry, Resources resources, int style) {
        FontFileEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontFileEntry file : entry.entries) {
            int score = styleDistance(file.weight, file.italic, style);
            if (score < bestScore) {
                best = file;
                bestScore = score;
            }
        }
        if (best == null) {
            return null;
        }
        return createFromResourceFile(context, resources, best.resourceId, best.fileName);
    }

    @Override
    public final Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontInfo font : fonts) {
            if (font.resultCode != 0) {
                continue;
            }
            int score = styleDistance(font.weight, font.italic, style);
            if (score < bestScore) {
                best = font;
                bestScore = score;
            }
        }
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

    // The callbacks, flags and value below belong to other users of the base class; a font
    // provider has no state for them.
    @Override
    public final long getLongValue() {
        return 0L;
    }

    @Override
    public final void onRequestFailed(int reason) {
    }

    @Override
    public final void onTypefaceReady(Typeface typeface) {
    }

    @Override
    public final void setPrimaryFlag(boolean value) {
    }

    @Override
    public final void setSecondaryFlag(boolean value) {
    }

    // Weight difference, plus a large penalty when the slant does not match.
    private static int styleDistance(int weight, boolean italic, int style) {
        int wantedWeight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean wantedItalic = (style & Typeface.ITALIC) != 0;
        return Math.abs(weight - wantedWeight) + (italic == wantedItalic ? 0 : 1000);
    }
}

package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Typeface creation for platforms before API 28, which cannot build a typeface from a font file
 * descriptor: the font is copied to a temporary file in the cache directory and loaded from there.
 * From a family, the font closest to the requested style (weight 700 for bold, italic) is used.
 */
public class LegacyFontProvider extends TypefaceCompatBase {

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
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        FontInfo best = closestFont(fonts, style);
        if (best == null) {
            return null;
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(best.uri);
            return in != null ? fromStream(context, in) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Typeface createFromResourceFile(Context context, Resources resources, int id, String path) {
        try {
            return fromStream(context, resources.openRawResource(id));
        } catch (IOException | Resources.NotFoundException e) {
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

    // The font that loaded and is closest to the requested style, or null.
    protected static FontInfo closestFont(FontInfo[] fonts, int style) {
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
        return best;
    }

    // Weight difference, plus a large penalty when the slant does not match.
    private static int styleDistance(int weight, boolean italic, int style) {
        int wantedWeight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean wantedItalic = (style & Typeface.ITALIC) != 0;
        return Math.abs(weight - wantedWeight) + (italic == wantedItalic ? 0 : 1000);
    }

    // Copies the stream to a temporary file, loads the typeface and deletes the file.
    private static Typeface fromStream(Context context, InputStream in) throws IOException {
        File file = File.createTempFile("font", ".tmp", context.getCacheDir());
        try {
            try (InputStream source = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = source.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return Typeface.createFromFile(file);
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }
}

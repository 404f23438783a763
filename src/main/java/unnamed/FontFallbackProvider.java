/*
 * Builds Typefaces through the platform Font and FontFamily API from three sources:
 * resource-backed family entries, font files opened by URI through the ContentResolver, or a
 * single font resource. The first two collect every font that loads into one FontFamily, then
 * build a CustomFallbackBuilder typeface styled like the family member closest to the requested
 * style bits. A font that fails with IOException is skipped. When no font loads, or any other
 * Exception escapes, the result is null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class FontFallbackProvider extends TypefaceCompatBase {
    public static Font pickBestFont(FontFamily family, int i) {
        // Bit 1 of i asks for weight 700 instead of 400, and bit 2 asks for italic slant. The
        // first font is the starting best, and a later one replaces it only if it is strictly
        // closer, so on a tie the earliest font is kept.
        FontStyle fontStyle = new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0);
        Font font = family.getFont(0);
        int styleDistance = styleDistance(fontStyle, font.getStyle());
        for (int i2 = 1; i2 < family.getSize(); i2++) {
            Font font2 = family.getFont(i2);
            int styleDistance2 = styleDistance(fontStyle, font2.getStyle());
            if (styleDistance2 < styleDistance) {
                font = font2;
                styleDistance = styleDistance2;
            }
        }
        return font;
    }

    public static int styleDistance(FontStyle requested, FontStyle candidate) {
        // A slant mismatch costs 2, and each full 100 of weight gap costs 1 (integer division).
        // For a bold italic request, a 400 upright font scores 2 + 3 = 5 and a 600 italic font
        // scores 0 + 1 = 1, so the italic one wins.
        return (requested.getSlant() == candidate.getSlant() ? 0 : 2) + (Math.abs(requested.getWeight() - candidate.getWeight()) / 100);
    }

    @Override
    public final Typeface createFromFontFamilyEntry(Context context, FontFamilyEntry family, Resources resources, int i) {
        FontFamily.Builder builder = null;
        try {
            FontFileEntry[] entries = family.entries;
            int length = entries.length;
            for (int i2 = 0; i2 < length; i2++) {
                FontFileEntry font = entries[i2];
                // An entry whose resource fails with IOException is dropped. The family starts
                // with the first font that loads, and the rest are added to it.
                try {
                    Font build = new Font.Builder(resources, font.resourceId).setWeight(font.weight).setSlant(font.italic ? 1 : 0).setTtcIndex(font.ttcIndex).setFontVariationSettings(font.variationSettings).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(build);
                    } else {
                        builder.addFont(build);
                    }
                } catch (IOException e) {
                }
            }
            // A null builder means no entry loaded, which includes an empty entries array.
            if (builder != null) {
                FontFamily build2 = builder.build();
                return new Typeface.CustomFallbackBuilder(build2).setStyle(pickBestFont(build2, i).getStyle()).build();
            }
            return null;
        } catch (Exception e2) {
            return null;
        }
    }

    @Override
    public final Typeface createFromFontInfo(Context context, FontInfo[] files, int i) {
        FontFamily.Builder builder = null;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            int length = files.length;
            for (int i2 = 0; i2 < length; i2++) {
                FontInfo file = files[i2];
                try {
                    // The file is opened read-only with no cancellation signal, and a null
                    // descriptor is simply skipped.
                    ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(file.uri, "r", null);
                    if (openFileDescriptor != null) {
                        try {
                            Font build = new Font.Builder(openFileDescriptor).setWeight(file.weight).setSlant(file.italic ? 1 : 0).setTtcIndex(file.ttcIndex).build();
                            if (builder == null) {
                                builder = new FontFamily.Builder(build);
                            } else {
                                builder.addFont(build);
                            }
                        } catch (Throwable th) {
                            // If building or adding the font throws, the descriptor is closed
                            // before the throwable is rethrown, with any close failure attached as
                            // suppressed. An IOException is then swallowed per file, and other
                            // Exceptions reach the outer catch, which returns null.
                            try {
                                openFileDescriptor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                    }
                    // On the normal path the descriptor is closed once the font has been built
                    // from it.
                    if (openFileDescriptor != null) {
                        openFileDescriptor.close();
                    }
                } catch (IOException e) {
                }
            }
            if (builder != null) {
                FontFamily build2 = builder.build();
                return new Typeface.CustomFallbackBuilder(build2).setStyle(pickBestFont(build2, i).getStyle()).build();
            }
            return null;
        } catch (Exception e2) {
            return null;
        }
    }

    @Override
    public final Typeface createFromResourceFile(Context context, Resources resources, int i, String str) {
        try {
            // The typeface takes the style that the single font built from resource i declares.
            Font build = new Font.Builder(resources, i).build();
            FontFamily build2 = new FontFamily.Builder(build).build();
            return new Typeface.CustomFallbackBuilder(build2).setStyle(build.getStyle()).build();
        } catch (Exception e) {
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
}

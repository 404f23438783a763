/*
 * Static helpers on packed Android ARGB ints: converting CIE XYZ to clamped sRGB,
 * alpha-compositing two colors, and replacing a color's alpha byte.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorMath {
    public static final ThreadLocal threadBuffer = new ThreadLocal();

    // Converts CIE XYZ values to an sRGB color.
    public static int xyzToRgb(double x, double y, double z) {
        // XYZ to linear sRGB matrix, with inputs on a 0 to 100 scale. The D65 white (95.047, 100,
        // 108.883) gives about 100 on each row, which is 1.0 after the division.
        double denominatorR = (-1.5372d * y) + (3.2406d * x) + ((-0.4986d) * z);
        double denominatorG = (-0.9689d * x) + (1.8758d * y) + (0.0415d * z);
        double denominatorB = (0.0557d * x) + ((-0.204d) * y) + (1.057d * z);
        double normalizedR = denominatorR / 100.0d;
        double normalizedG = denominatorG / 100.0d;
        double normalizedB = denominatorB / 100.0d;

        // This is the sRGB transfer curve: a power of 1/2.4 above the 0.0031308 cutoff and a
        // linear 12.92 slope below it. Negative values stay negative.
        double correctedR = normalizedR > 0.0031308d ? 1.055d * Math.pow(normalizedR, 0.41666666666666669d) - 0.055d : 12.92d * normalizedR;
        double correctedG = normalizedG > 0.0031308d ? 1.055d * Math.pow(normalizedG, 0.41666666666666669d) - 0.055d : 12.92d * normalizedG;
        double correctedB = normalizedB > 0.0031308d ? 1.055d * Math.pow(normalizedB, 0.41666666666666669d) - 0.055d : 12.92d * normalizedB;


        int gammaCorrectedR = (int) Math.round(correctedR * 255.0d);

        int gammaCorrectedG = (int) Math.round(correctedG * 255.0d);

        int gammaCorrectedB = (int) Math.round(correctedB * 255.0d);


        // Out-of-gamut channels are clamped into 0..255, so the white above ends as (255, 255,
        // 255) and any negative channel becomes 0.
        return Color.rgb(gammaCorrectedR < 0
                    ? 0
                        :
                Math.min(gammaCorrectedR, 255), gammaCorrectedG < 0
                ? 0
                :
                Math.min(gammaCorrectedG, 255), gammaCorrectedB < 0
                ? 0
                :
                Math.min(gammaCorrectedB, 255));
    }

    /** xyzToRgb for float components (0 to 100 scale); the result is an opaque ARGB color. */
    public static int xyzToArgb(float x, float y, float z) {
        return xyzToRgb(x, y, z);
    }

    public static int compositeColors(int foreground, int background) {
        int fgAlpha = Color.alpha(background);
        int bgAlpha = Color.alpha(foreground);
        // Union of the two coverages: with both alphas at 128, (127 * 127) / 255 truncates to 63,
        // which gives 192. The result is 0 only when both inputs are fully transparent.
        int outAlpha = 255 - ((255 - bgAlpha) * (255 - fgAlpha)) / 255;
        return Color.argb(outAlpha, blendChannel(Color.red(foreground), bgAlpha, Color.red(background), fgAlpha, outAlpha), blendChannel(Color.green(foreground), bgAlpha, Color.green(background), fgAlpha, outAlpha), blendChannel(Color.blue(foreground), bgAlpha, Color.blue(background), fgAlpha, outAlpha));
    }

    public static int blendChannel(int bg, int bgA, int fg, int fgA, int t) {
        // A zero result alpha would make the division below divide by zero, so the channel is
        // simply 0.
        if (t == 0) {
            return 0;
        }
        return Format.blendNumerator(255, bgA, fg * fgA, bg * 255 * bgA) / (t * 255);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            Diagnostics.fail("alpha must be between 0 and 255.");
            return 0;
        }
        // Keeps the low 24 RGB bits and puts alpha in the top byte: 0x80FF0000 with alpha 255
        // gives 0xFFFF0000.
        return (color & 16777215) | (alpha << 24);
    }
}

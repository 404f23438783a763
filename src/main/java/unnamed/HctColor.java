package unnamed;

import android.graphics.Color;

/**
 * A colour in the CAM16 colour appearance model: hue (degrees), chroma and lightness J (tone),
 * plus its CAM16-UCS coordinates (axisA = J*, axisB = a*, axisC = b*), whose Euclidean distances
 * approximate perceived colour differences. Colours are read and written as sRGB ARGB.
 */
public final class HctColor {
    public final float hue;
    public final float chroma;
    public final float tone;
    public final float axisA;
    public final float axisB;
    public final float axisC;

    private HctColor(float hue, float chroma, float tone, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.tone = tone;
        this.axisA = jstar;
        this.axisB = astar;
        this.axisC = bstar;
    }

    /** The colour of an ARGB value, seen in the default viewing conditions. */
    public static HctColor fromArgb(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float red = linearized(Color.red(argb));
        float green = linearized(Color.green(argb));
        float blue = linearized(Color.blue(argb));
        float x = 0.41233895f * red + 0.35762064f * green + 0.18051042f * blue;
        float y = 0.2126f * red + 0.7152f * green + 0.0722f * blue;
        float z = 0.01932141f * red + 0.11916382f * green + 0.95034478f * blue;

        float rC = 0.401288f * x + 0.650173f * y - 0.051461f * z;
        float gC = -0.250268f * x + 1.204414f * y + 0.045854f * z;
        float bC = -0.002079f * x + 0.048952f * y + 0.953127f * z;
        float rD = vc.rgbD[0] * rC;
        float gD = vc.rgbD[1] * gC;
        float bD = vc.rgbD[2] * bC;
        float rA = adapted(vc, rD);
        float gA = adapted(vc, gD);
        float bA = adapted(vc, bD);

        float a = (11.0f * rA - 12.0f * gA + bA) / 11.0f;
        float b = (rA + gA - 2.0f * bA) / 9.0f;
        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;

        float hue = (float) Math.toDegrees(Math.atan2(b, a));
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float ac = p2 * vc.nbb;
        float j = 100.0f * (float) Math.pow(ac / vc.aw, vc.c * vc.z);
        float huePrime = hue < 20.14f ? hue + 360.0f : hue;
        float eHue = 0.25f * (float) (Math.cos(Math.toRadians(huePrime) + 2.0) + 3.8);
        float p1 = 50000.0f / 13.0f * eHue * vc.nc * vc.ncb;
        float t = p1 * (float) Math.hypot(a, b) / (u + 0.305f);
        float alpha = (float) (Math.pow(t, 0.9) * Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73));
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        return fromJch(j, chroma, hue, vc);
    }

    /** The colour with lightness J (tone), chroma and hue, in the default viewing conditions. */
    public static HctColor create(float tone, float chroma, float hue) {
        return fromJch(tone, chroma, hue, ViewingConditions.DEFAULT);
    }

    private static HctColor fromJch(float j, float chroma, float hue, ViewingConditions vc) {
        float m = chroma * vc.flRoot;
        float hueRadians = (float) Math.toRadians(hue);
        float jstar = (1.0f + 100.0f * 0.007f) * j / (1.0f + 0.007f * j);
        float mstar = 1.0f / 0.0228f * (float) Math.log1p(0.0228f * m);
        return new HctColor(hue, chroma, j, jstar, mstar * (float) Math.cos(hueRadians), mstar * (float) Math.sin(hueRadians));
    }

    /** The ARGB value of this colour seen in the given viewing conditions, clamped to sRGB. */
    public int toArgb(ViewingConditions vc) {
        float alpha = chroma == 0.0f || tone == 0.0f ? 0.0f : chroma / (float) Math.sqrt(tone / 100.0);
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.0 / 0.9);
        float hRad = (float) Math.toRadians(hue);
        float eHue = 0.25f * (float) (Math.cos(hRad + 2.0) + 3.8);
        float ac = vc.aw * (float) Math.pow(tone / 100.0, 1.0 / vc.c / vc.z);
        float p1 = eHue * (50000.0f / 13.0f) * vc.nc * vc.ncb;
        float p2 = ac / vc.nbb;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;
        float rF = unadapted(vc, rA) / vc.rgbD[0];
        float gF = unadapted(vc, gA) / vc.rgbD[1];
        float bF = unadapted(vc, bA) / vc.rgbD[2];
        float x = 1.86206786f * rF - 1.01125463f * gF + 0.14918677f * bF;
        float y = 0.38752654f * rF + 0.62144744f * gF - 0.00897398f * bF;
        float z = -0.01584150f * rF - 0.03412294f * gF + 1.04996444f * bF;
        float red = 3.2406f * x - 1.5372f * y - 0.4986f * z;
        float green = -0.9689f * x + 1.8758f * y + 0.0415f * z;
        float blue = 0.0557f * x - 0.2040f * y + 1.0570f * z;
        return Color.rgb(delinearized(red), delinearized(green), delinearized(blue));
    }

    // sRGB channel 0..255 to linear 0..100.
    private static float linearized(int channel) {
        float c = channel / 255.0f;
        return (c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4)) * 100.0f;
    }

    // Linear 0..100 to an sRGB channel 0..255.
    private static int delinearized(float linear) {
        float c = linear / 100.0f;
        float encoded = c <= 0.0031308f ? c * 12.92f : 1.055f * (float) Math.pow(c, 1.0 / 2.4) - 0.055f;
        return Math.max(0, Math.min(255, Math.round(encoded * 255.0f)));
    }

    // Post-adaptation cone response compression.
    private static float adapted(ViewingConditions vc, float component) {
        float af = (float) Math.pow(vc.fl * Math.abs(component) / 100.0, 0.42);
        return Math.signum(component) * 400.0f * af / (af + 27.13f);
    }

    // Inverse of adapted.
    private static float unadapted(ViewingConditions vc, float component) {
        float base = Math.max(0.0f, 27.13f * Math.abs(component) / (400.0f - Math.abs(component)));
        return Math.signum(component) * (100.0f / vc.fl) * (float) Math.pow(base, 1.0 / 0.42);
    }
}

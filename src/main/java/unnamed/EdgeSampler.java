package unnamed;

/**
 * Samples one pixel of a screen capture at the border of an area: a point inside the image is
 * counted in sampled, and also in hits when it is bright (any colour channel above 32 of 255).
 * Points outside the image are skipped.
 */
public final class EdgeSampler {
    private EdgeSampler() {
    }

    public static void sample(int width, int height, int[] pixels, Counter hits, Counter sampled, int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        sampled.count++;
        int pixel = pixels[y * width + x];
        if (Math.max(pixel >> 16 & 0xff, Math.max(pixel >> 8 & 0xff, pixel & 0xff)) > 32) {
            hits.count++;
        }
    }
}

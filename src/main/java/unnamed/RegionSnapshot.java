package unnamed;

/**
 * Fingerprint of one screen region, to tell later whether the region still shows the same
 * picture: the region is reduced to an 8 x 8 grid of brightness values and hashed into 64 bits
 * (a bit is set where the cell is brighter than the average). label names the capture and
 * capturedAt is its elapsedRealtime; busy is set while a capture is in progress.
 */
public final class RegionSnapshot {
    public long signature;
    public String label;
    public long capturedAt;
    public volatile boolean busy;

    /**
     * Brightness (0..255) of the 64 cells of a width x height ARGB region, row by row; null when
     * the region is too small or evenly coloured, which gives no usable fingerprint.
     */
    public static int[] normalize(int width, int height, int[] pixels) {
        if (width < 8 || height < 8 || pixels.length < width * height) {
            return null;
        }
        int[] cells = new int[64];
        int min = 255;
        int max = 0;
        for (int cy = 0; cy < 8; cy++) {
            int y0 = cy * height / 8;
            int y1 = (cy + 1) * height / 8;
            for (int cx = 0; cx < 8; cx++) {
                int x0 = cx * width / 8;
                int x1 = (cx + 1) * width / 8;
                long sum = 0;
                int count = 0;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        int p = pixels[y * width + x];
                        // Rec. 601 luma from the red, green and blue bytes.
                        sum += (299 * ((p >> 16) & 0xFF) + 587 * ((p >> 8) & 0xFF) + 114 * (p & 0xFF)) / 1000;
                        count++;
                    }
                }
                int value = count == 0 ? 0 : (int) (sum / count);
                cells[cy * 8 + cx] = value;
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        return max == min ? null : cells;
    }

    /** 64-bit hash of the normalized cells: bit i is set when cell i is above their average. */
    public final long computeSignature(int width, int height, int[] normalized) {
        long total = 0;
        for (int value : normalized) {
            total += value;
        }
        long mean = total / normalized.length;
        long bits = 0;
        for (int i = 0; i < normalized.length && i < 64; i++) {
            if (normalized[i] > mean) {
                bits |= 1L << i;
            }
        }
        return bits;
    }
}

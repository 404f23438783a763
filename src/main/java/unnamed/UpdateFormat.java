package unnamed;

/**
 * Sizes on the update screen, in megabytes with one decimal (see UpdateUtils.formatMegabytes).
 */
public abstract class UpdateFormat {
    public static String formatSize(long bytes) {
        return UpdateUtils.formatMegabytes(bytes);
    }
}

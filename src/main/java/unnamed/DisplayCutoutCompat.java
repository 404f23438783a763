package unnamed;

import android.view.DisplayCutout;

import java.util.Objects;

/**
 * A display cutout as part of window insets; equal when the platform cutouts are equal.
 */
public final class DisplayCutoutCompat {
    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof DisplayCutoutCompat && Objects.equals(this.cutout, ((DisplayCutoutCompat) other).cutout);
    }

    @Override
    public int hashCode() {
        return this.cutout == null ? 0 : this.cutout.hashCode();
    }
}

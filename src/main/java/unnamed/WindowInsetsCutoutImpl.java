/*
 * Adds display cutout support on top of WindowInsetsImpl by reading and consuming the cutout on
 * the wrapped platform insets. Equality compares both the platform insets and visibleInsets, while
 * hashCode uses only the platform insets. Objects that are equal therefore still get equal hashes.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class WindowInsetsCutoutImpl extends WindowInsetsImpl {
    public WindowInsetsCutoutImpl(InsetsCompatBuilder rootWindowInsets, WindowInsets windowInsets) {
        super(rootWindowInsets, windowInsets);
    }

    @Override // unnamed.WindowInsetsImpl
    public DisplayCutoutCompat getDisplayCutout() {
        DisplayCutout displayCutout = platformInsets.getDisplayCutout();
        if (displayCutout == null) {
            // When the platform insets have no cutout, the method returns null rather than an
            // empty wrapper.
            return null;
        }
        return new DisplayCutoutCompat(displayCutout);
    }

    @Override // unnamed.WindowInsetsImpl
    public InsetsCompatBuilder consumeDisplayCutout() {
        // Platform consumeDisplayCutout returns a new WindowInsets, which is wrapped into a fresh
        // compat object; this instance keeps its cutout.
        return InsetsCompatBuilder.toWindowInsetsCompat(null, platformInsets.consumeDisplayCutout());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCutoutImpl)) {
            return false;
        }
        WindowInsetsCutoutImpl windowInsetsCutoutImpl = (WindowInsetsCutoutImpl) obj;
        return Objects.equals(this.platformInsets, windowInsetsCutoutImpl.platformInsets) && Objects.equals(this.visibleInsets, windowInsetsCutoutImpl.visibleInsets);
    }

    public int hashCode() {
        return this.platformInsets.hashCode();
    }
}

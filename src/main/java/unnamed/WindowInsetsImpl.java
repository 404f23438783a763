package unnamed;

import android.view.WindowInsets;

/**
 * Insets backed by a platform WindowInsets: the values are read from platformInsets. visibleInsets
 * holds the visible insets when they are known.
 */
public class WindowInsetsImpl extends InsetsSnapshot {
    public final WindowInsets platformInsets;
    public EdgeInsets visibleInsets;

    public WindowInsetsImpl(InsetsCompatBuilder host, WindowInsets platformInsets) {
        super(host);
        this.platformInsets = platformInsets;
    }

    @Override
    public EdgeInsets getSystemWindowInsets() {
        WindowInsets insets = this.platformInsets;
        return EdgeInsets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    @Override
    public boolean isRound() {
        return this.platformInsets.isRound();
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    /** Below API 28 there is no display cutout to consume, so the same insets are returned. */
    public InsetsCompatBuilder consumeDisplayCutout() {
        return this.insets;
    }
}

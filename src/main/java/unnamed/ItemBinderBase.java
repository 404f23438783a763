package unnamed;

import android.view.WindowInsets;

/**
 * Builder over the platform WindowInsets.Builder (API 29 and up). Per-type insets set through
 * bindTo are laid over the built result.
 */
public class ItemBinderBase extends InsetsBuilderBase {
    public final WindowInsets.Builder mPlatBuilder;

    public ItemBinderBase() {
        this.mPlatBuilder = new WindowInsets.Builder();
    }

    /** Starts from the source's platform insets when it has them. */
    public ItemBinderBase(InsetsCompatBuilder insets) {
        super(insets);
        WindowInsets platform = insets.toWindowInsets();
        this.mPlatBuilder = platform != null ? new WindowInsets.Builder(platform) : new WindowInsets.Builder();
    }

    @Override
    public InsetsCompatBuilder build() {
        applyInsetTypes();
        InsetsCompatBuilder result = InsetsCompatBuilder.toWindowInsetsCompat(null, mPlatBuilder.build());
        result.impl.setOverriddenInsets(this.typedInsets);
        return result;
    }

    @Override
    public void setSystemWindowInsets(EdgeInsets insets) {
        mPlatBuilder.setSystemWindowInsets(insets.toInsets());
    }

    @Override
    public void setSystemGestureInsets(EdgeInsets insets) {
        mPlatBuilder.setSystemGestureInsets(insets.toInsets());
    }

    @Override
    public void setMandatorySystemGestureInsets(EdgeInsets insets) {
        mPlatBuilder.setMandatorySystemGestureInsets(insets.toInsets());
    }

    @Override
    public void setTappableElementInsets(EdgeInsets insets) {
        mPlatBuilder.setTappableElementInsets(insets.toInsets());
    }

    @Override
    public void setStableInsets(EdgeInsets insets) {
        mPlatBuilder.setStableInsets(insets.toInsets());
    }
}

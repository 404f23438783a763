/*
 * Builds window insets on top of the platform WindowInsets.Builder. Each setter converts
 * EdgeInsets to platform insets and passes them to that builder. build calls applyInsetTypes,
 * builds and wraps the platform insets, then sets typedInsets as the overridden per-type insets. A
 * builder made from existing insets starts from their platform copy, or from an empty builder when
 * there is none.
 */
package unnamed;

import android.view.WindowInsets;

/** Построение и доступ к вставкам окна */
public class WindowInsetsBuilderImpl extends InsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        this.builder = WindowInsetsBuilderCompat.createBuilder();
    }

    public WindowInsetsBuilderImpl(InsetsCompatBuilder source) {
        super(source);
        WindowInsets windowInsets = source.toWindowInsets();
        // A null from toWindowInsets falls back to an empty platform builder.
        this.builder = windowInsets != null ? WindowInsetsBuilderCompat.createBuilderFrom(windowInsets) : WindowInsetsBuilderCompat.createBuilder();
    }

    @Override // unnamed.InsetsBuilderBase
    public InsetsCompatBuilder build() {
        // Runs before the platform build, so any change it makes to the builder is part of the
        // result.
        applyInsetTypes();
        InsetsCompatBuilder result = InsetsCompatBuilder.wrap(null, this.builder.build());
        // The per-type insets are set on the wrapped result after the platform build.
        result.impl.setOverriddenInsets(this.typedInsets);
        return result;
    }

    @Override // unnamed.InsetsBuilderBase
    public void setMandatorySystemGestureInsets(EdgeInsets eInsets) {
        WindowInsetsBuilderCompat.setMandatorySystemGestureInsets(this.builder, eInsets.toInsets());
    }

    @Override // unnamed.InsetsBuilderBase
    public void setStableInsets(EdgeInsets eInsets) {
        WindowInsetsBuilderCompat.setStableInsets(this.builder, eInsets.toInsets());
    }

    @Override // unnamed.InsetsBuilderBase
    public void setSystemGestureInsets(EdgeInsets eInsets) {
        WindowInsetsBuilderCompat.setSystemGestureInsets(this.builder, eInsets.toInsets());
    }

    @Override // unnamed.InsetsBuilderBase
    public void setSystemWindowInsets(EdgeInsets eInsets) {
        WindowInsetsBuilderCompat.setSystemWindowInsets(this.builder, eInsets.toInsets());
    }

    @Override // unnamed.InsetsBuilderBase
    public void setTappableElementInsets(EdgeInsets eInsets) {
        WindowInsetsBuilderCompat.setTappableElementInsets(this.builder, eInsets.toInsets());
    }
}

/*
 * Base window-insets implementation that answers queries with neutral values: empty insets, not
 * round, not consumed, no cutout, and the wrapped builder for the getters that return a builder.
 * The setters and onViewInstalled do nothing here, so real behaviour comes from overriding the
 * getters. Equality and hashing read through those getters, so a subtype that changes them also
 * changes equality. CONSUMED is computed once, when the class loads, from a builder chosen by SDK
 * level.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsSnapshot {
    public final InsetsCompatBuilder insets;
    public InsetsSnapshot(InsetsCompatBuilder insets) {
        this.insets = insets;
    }

    public EdgeInsets getSystemWindowInsets() {
        return EdgeInsets.EMPTY;
    }

    public EdgeInsets getTappableElementInsets() {
        return EdgeInsets.EMPTY;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    public void setRootWindowInsets(InsetsCompatBuilder rootInsets) {
        //empty
    }

    public void setSystemWindowInsets(EdgeInsets systemWindowInsets) {
        //empty
    }

    public void setInsetsArray(EdgeInsets[] typeInsetsMap) {
        //empty
    }

    public void setOverriddenInsets(EdgeInsets[] typeInsetsMap) {
        //empty
    }

    /** Same as getInsetsFor. */
    public EdgeInsets getInsets(final int typeMask) {
        return getInsetsFor(typeMask);
    }

    /**
     * Ignores the four amounts and returns the shared CONSUMED value whatever they are.
     */
    public InsetsCompatBuilder inset(final int left, final int top, final int right, final int bottom) {
        return CONSUMED;
    }

    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    public EdgeInsets getInsetsFor(final int type) {
        return EdgeInsets.EMPTY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsetsSnapshot)) return false;
        InsetsSnapshot that = (InsetsSnapshot) o;
        // Compares only what the getters expose, not the stored builder. Because every getter here
        // returns a constant, any two base instances are equal.
        return isConsumed() == that.isConsumed() && isRound() == that.isRound() && Objects.equals(getSystemWindowInsets(), that.getSystemWindowInsets()) && Objects.equals(getTappableElementInsets(), that.getTappableElementInsets()) && Objects.equals(getDisplayCutout(), that.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isConsumed(), isRound(), getSystemWindowInsets(), getTappableElementInsets(), getDisplayCutout());
    }

    public InsetsCompatBuilder getSystemInsets() {
        return insets;
    }

    public InsetsCompatBuilder getInsetsIgnoringVisibility() {
        return insets;
    }

    public void onViewInstalled(View view) {
        // empty
    }

    /**
     * The gesture and mandatory getters default to the system window insets, so overriding
     * getSystemWindowInsets alone also changes them.
     */
    public EdgeInsets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getMandatorySystemInsets() {
        return getSystemWindowInsets();
    }

    public InsetsCompatBuilder getDisplayCutoutInsets() {
        return insets;
    }

    public static final InsetsCompatBuilder CONSUMED;

    static {
        int sdk = Build.VERSION.SDK_INT;
        // SDK 30 and above uses ItemBinder, SDK 29 uses WindowInsetsBuilderImpl, and lower levels
        // use the base builder. The built value then passes through three impl calls, and the last
        // result becomes CONSUMED.
        CONSUMED = (sdk >= 30 ? new ItemBinder() : sdk >= 29 ? new WindowInsetsBuilderImpl() : new InsetsBuilderBase())
                .build().impl.getDisplayCutoutInsets().impl.getInsetsIgnoringVisibility().impl.getSystemInsets();
    }
}

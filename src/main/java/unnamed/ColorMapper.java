/*
 * Maps an Integer argument to a result chosen by mode. Mode 0 returns the string "--adj raise" or
 * "--adj lower". Modes 1 to 3, mode 5 and every other mode return a night palette color when raise
 * is set, or a fixed parsed color otherwise. Mode 4 interpolates a color from the stop list in
 * ItemThemeFactory.entries. Every branch unboxes the argument, so a null throws
 * NullPointerException and a non-Integer throws ClassCastException.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

public final class ColorMapper implements Invokable {
    /**
     * Selects the branch in invoke; values outside 0 to 5 take the default branch.
     */
    public final int mode;
    /**
     * Picks the night palette over the fixed colors, or the "raise" text in mode 0; in mode 4 it
     * bypasses interpolation.
     */
    public final boolean raise;

    public ColorMapper(int i, boolean z) {
        this.mode = i;
        this.raise = z;
    }

    @Override
    public final Object invoke(Object arg) {
        int argb;
        switch (this.mode) {
            case 0: {
                Integer i = (Integer) arg;
                i.intValue();
                return "--adj ".concat(this.raise ? "raise" : "lower");
            }
            case 1: {
                ((Integer) arg).intValue();
                argb = (this.raise ? ItemThemeFactory.nightPalette.windowBackground : Color.parseColor("#EFF4F9"));
                break;
            }
            case 2: {
                ((Integer) arg).intValue();
                argb = (this.raise ? ItemThemeFactory.nightPalette.cardBackground : Color.parseColor("#E9F0F8"));
                break;
            }
            case 3: {
                ((Integer) arg).intValue();
                argb = (this.raise ? ItemThemeFactory.nightPalette.cardBackground : Color.parseColor("#E2EBF1"));
                break;
            }
            case 4: {
                int temp = (Integer) arg;
                ItemThemeFactory factory = ItemThemeFactory.INSTANCE;
                ArrayList stops = ItemThemeFactory.entries;
                if (this.raise) {
                    argb = ItemThemeFactory.nightPalette.primaryColor;
                } else if (temp > ((Number) ((AppEntry) CollectionHelpers.first(stops)).first).intValue()) {
                    int count = stops.size();

                    for (int i = 1; i < count; i++) {
                        AppEntry upper = (AppEntry) stops.get(i);

                        int upperValue = ((Number) upper.first).intValue();
                        int upperColor = ((Number) upper.second).intValue();

                        // The first stop whose value is at least temp is blended with the stop
                        // before it; for example, stops (0, A) and (10, B) with temp 5 give
                        // blendColor(A, B, 0.5f).
                        if (temp <= upperValue) {
                            AppEntry lower = (AppEntry) stops.get(i - 1);
                            int lowerValue = ((Number) lower.first).intValue();
                            int lowerColor = ((Number) lower.second).intValue();
                            // Both operands are cast to float so the fraction is not cut to 0 by
                            // integer division.
                            return ItemThemeFactory.blendColor(lowerColor, upperColor,
                                    (float) (temp - lowerValue) / (float) (upperValue - lowerValue));
                        }
                    }

                    // Reached only when temp exceeds every stop's value.
                    return ((Number) ((AppEntry) CollectionHelpers.last(stops)).second).intValue();
                } else {
                    argb = ((Number) ((AppEntry) CollectionHelpers.first(stops)).second).intValue();
                }
                break;
            }
            case 5: {
                ((Integer) arg).intValue();
                argb = (this.raise ? ItemThemeFactory.nightPalette.cardBackground : Color.parseColor("#D2DFE8"));
                break;
            }
            default: {
                ((Integer) arg).intValue();
                argb = (this.raise ? ItemThemeFactory.nightPalette.cardBackground : Color.parseColor("#F6FAFE"));
                break;
            }
        }
        return argb;
    }
}

/*
 * Captures, from a Context's theme and resources, whether the elevation overlay is enabled, three
 * color attributes and the display density, so later code reads them as plain final fields.
 */
package unnamed;

import android.content.Context;

import com.fennerex.offline.R;

public final class ElevationOverlayConfig {
    /**
     * Math.round turns 5.1000000000000005 into 5.
     */
    public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1000000000000005);
    public final int accentColor;
    public final float density;
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;


    public ElevationOverlayConfig(Context context) {
        boolean enabled = CompatUtils.getThemeBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = LicenseManager.resolveIntAttr(context, com.fennerex.offline.R.attr.elevationOverlayColor, 0);
        int accentColor = LicenseManager.resolveIntAttr(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = LicenseManager.resolveIntAttr(context, R.attr.colorSurface, 0);
        // Read once here into a final field, so a later density change is not reflected in this
        // object.
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}

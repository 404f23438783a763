package unnamed;

/**
 * The checks and tables of TextLocalizer under the name the overlay's update pass uses
 * (colorMap, adjustNodes, isLauncherTitle, getLocalizedText, ignored, isKnownText, isVendorNode,
 * resolveToggleState).
 */
public final class ViewChecks extends TextLocalizer {
    private ViewChecks() {
    }
}

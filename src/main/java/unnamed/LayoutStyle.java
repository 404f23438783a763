package unnamed;

/**
 * Colour set of the translation overlay for one theme (day or night).
 */
public final class LayoutStyle {
    public final int windowBackground;
    public final int pageBackground;
    public final int cardBackground;
    public final int cardPressedBackground;
    public final int panelBackground;
    public final int primaryColor;
    public final int iconColor;
    public final int titleColor;
    public final int bodyColor;
    public final int accentColor;
    public final int primaryTextColor;
    public final int secondaryTextColor;
    public final int segmentBackground;
    public final int segmentTextColor;
    public final int gradientStart;
    public final int gradientEnd;

    public LayoutStyle(int windowBackground, int pageBackground, int cardBackground, int cardPressedBackground, int panelBackground, int primaryColor, int iconColor, int titleColor, int bodyColor, int accentColor, int primaryTextColor, int secondaryTextColor, int segmentBackground, int segmentTextColor, int gradientStart, int gradientEnd) {
        this.windowBackground = windowBackground;
        this.pageBackground = pageBackground;
        this.cardBackground = cardBackground;
        this.cardPressedBackground = cardPressedBackground;
        this.panelBackground = panelBackground;
        this.primaryColor = primaryColor;
        this.iconColor = iconColor;
        this.titleColor = titleColor;
        this.bodyColor = bodyColor;
        this.accentColor = accentColor;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
        this.segmentBackground = segmentBackground;
        this.segmentTextColor = segmentTextColor;
        this.gradientStart = gradientStart;
        this.gradientEnd = gradientEnd;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }
}

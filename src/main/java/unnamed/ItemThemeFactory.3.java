package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import java.util.Set;

public final class ItemThemeFactory {
    /**
     * Whole string must match: "OFF", "Off", or digits with an optional single whitespace before
     * "s", such as "30s" or "5 s". Lowercase "off" does not match.
     */
    public static final PatternHolder offOrSecondsPattern = new PatternHolder("^(OFF|Off|\\d+\\s?s)$");

    public static final Set<String> headerTitleIds;

    public static final Set<String> hiddenKeys;

    /**
     * Returns null for any view id not listed, so callers must handle a missing layout.
     */
    public final ItemLayoutInfo buildTipView(TranslationHit hit, String text, TextPaint textPaint, int screenWidth) {
        Rect rect = hit.rect;

        switch (hit.viewId) {
            case "tv_ultra_status_tip": {
                TextMetrics tipMetrics = fitText(this, textPaint, text, 36f, 24f, rect.width() + 400, 1);

                // The box is never smaller than the view plus 8 px width and 2 px height. For
                // example, a 100 px view with 120 px text gives 136.
                int tipW = Math.max(tipMetrics.width + 16, rect.width() + 8);
                int tipH = Math.max(tipMetrics.height + 6, rect.height() + 2);

                // centre the enlarged tip box on the original view bounds
                return buildLayoutItem(this, new Rect(
                        rect.centerX() - tipW / 2,
                        rect.centerY() - tipH / 2,
                        RectUtils.rectCenterXOffset(tipW, tipW / 2, rect),
                        RectUtils.rectCenterYOffset(tipH, tipH / 2, rect)
                ), text, tipMetrics, 17, -1, true, 1, 0, 0, false, 3968);
            }
            case "tv_comfort_control":
            case "tv_sus_mode":
            case "tv_steering_assist_mode":
            case "tv_brake_assist_mode": {
                // The width limit is the larger of the view width and the space from the view's
                // left edge to screenWidth. A view starting past screenWidth keeps its own width.
                int maxWidth3 = Math.max(rect.width(), screenWidth - rect.left);

                TextMetrics metrics = fitText(this, textPaint, text, 33f, 24f, maxWidth3, 1);

                Rect textRect = alignedRectDefault(rect, metrics, 8388627, 4, 2, 32);

                return buildLayoutItem(this, textRect, text, metrics, 8388627, -1, true, 1, 0, 0, false, 3968);
            }

            case "repair_desc":
            case "tv_fetch":
            case "tv_welcome":
            case "tv_disus_level_title":
            case "tv_anti_dazzle_mode":
            case "tv_road_preview": {
                int maxWidth2 = Math.max(rect.width(), screenWidth - rect.left);

                TextMetrics metrics = fitText(this, textPaint, text, 37.0F, 26.0F, maxWidth2, 1);

                Rect textRect = alignedRectDefault(rect, metrics, 8388627, 4, 2, 32);

                int textColor = Color.parseColor("#E6E6E6");

                return buildLayoutItem(this, textRect, text, metrics, 8388627, textColor, true, 1, 0, 0, false, 3968);
            }

            case "tv_other":
            case "tv_steering_and_braking": {
                TextMetrics metrics = fitText(this, textPaint, text, 37.0F, 26.0F, 600, 1);

                // The item is dropped when the view is shorter than half the fitted text. For
                // example, 40 px text in a 19 px view returns null.
                if (rect.height() < metrics.height / 2) {
                    return null;
                }

                return buildLayoutItem(this, alignedRectDefault(rect, metrics, 8388627, 4, 2, 32), text, metrics, 8388627, Color.parseColor("#B4B4B4"), true, 1, 0, 0, false, 3968);
            }

            case "tv_road_preview_desc":
            case "tv_fetch_desc":
            case "tv_anti_dazzle_mode_desc":
            case "tv_welcome_desc": {
                TextMetrics descMetrics = fitText(this, textPaint, text, 28f, 21f, rect.width(), 3);
                // Left, top and right grow by 2 px. The bottom is measured from the unshifted top,
                // to fit up to 3 lines plus 6 px.
                return buildLayoutItem(this, new Rect(
                        rect.left - 2,
                        rect.top - 2,
                        rect.right + 2,
                        Math.max(rect.height(), descMetrics.height + 6) + rect.top
                ), text, descMetrics, 8388659, Color.parseColor("#A8A8A8"), true, 1, 0, 0, false, 3968);
            }

            case "tv_disus_level": {
                TextMetrics levelMetrics = fitText(this, textPaint, text, 64.0f, 40.0f, 520, 1);

                return buildLayoutItem(this, alignedRectDefault(rect, levelMetrics, 8388627, 4, 2, 32), text, levelMetrics, 8388627, -1, true, 1, 0, 0, false, 3968);
            }

            case "tv_disus_adjust":
            case "tv_disus_setting": {
                TextMetrics buttonMetrics = fitText(this, textPaint, text, 41.0F, 28.0F, rect.width() + 80, 1);

                return buildLayoutItem(this, alignedRectDefault(rect, buttonMetrics, 17, 4, 2, 32), text, buttonMetrics, 17, Color.parseColor(hit.enabled ? "#FFFFFF" : "#7C7C7C"), true, 1, 0, 0, false, 3968);
            }

            default:
                return null;
        }
    }
}

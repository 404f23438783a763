package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

/**
 * Text view and number format calls available from API 28.
 */
public abstract class TextViewApi28 {
    public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int height) {
        textView.setFirstBaselineToTopHeight(height);
    }
}

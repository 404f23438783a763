/*
 * Static pass-throughs to the TextView getters and setters for break strategy, hyphenation
 * frequency, compound drawable tint list and compound drawable tint mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.TextView;

public abstract class TextViewHelper {
    /**
     * Each helper forwards its arguments unchanged to the TextView, so the int values are
     * TextView's own constants and nothing here checks them.
     */
    public static int getBreakStrategy(TextView view) {
        return view.getBreakStrategy();
    }

    public static ColorStateList getCompoundDrawableTintList(TextView view) {
        return view.getCompoundDrawableTintList();
    }

    public static PorterDuff.Mode getCompoundDrawableTintMode(TextView view) {
        return view.getCompoundDrawableTintMode();
    }

    public static int getHyphenationFrequency(TextView view) {
        return view.getHyphenationFrequency();
    }

    public static void setBreakStrategy(TextView view, int strategy) {
        view.setBreakStrategy(strategy);
    }

    public static void setCompoundDrawableTintList(TextView view, ColorStateList tintList) {
        view.setCompoundDrawableTintList(tintList);
    }

    public static void setCompoundDrawableTintMode(TextView view, PorterDuff.Mode mode) {
        view.setCompoundDrawableTintMode(mode);
    }

    public static void setHyphenationFrequency(TextView view, int frequency) {
        view.setHyphenationFrequency(frequency);
    }
}

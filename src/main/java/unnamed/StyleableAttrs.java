package unnamed;

/**
 * Attribute sets read from styles (the library's styleable arrays).
 */
public final class StyleableAttrs {
    /** Layouts and options of an alert dialog. */
    public static final int[] ALERT_DIALOG = androidx.appcompat.R.styleable.AlertDialog;
    /** Thumb, tick mark and tick mark tint of a seek bar. */
    public static final int[] styleable = androidx.appcompat.R.styleable.AppCompatSeekBar;

    private StyleableAttrs() {
    }
}

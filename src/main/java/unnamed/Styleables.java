package unnamed;

/**
 * Attribute sets read from styles (the library's styleable arrays).
 */
public final class Styleables {
    /** Insets (left, right, top, bottom), colours, shape and stroke of a calendar day item. */
    public static final int[] CALENDAR_ITEM = com.google.android.material.R.styleable.MaterialCalendarItem;

    private Styleables() {
    }
}

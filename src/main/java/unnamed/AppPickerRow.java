package unnamed;

/**
 * One "choose an app" row of the main screen: the id of its button (first), the key of the app
 * choice (second; "music" is stored as "app_choice_music") and the id of the text showing the
 * chosen app (third).
 */
public final class AppPickerRow {
    public final Object first;
    public final Object second;
    public final Object third;

    public AppPickerRow(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

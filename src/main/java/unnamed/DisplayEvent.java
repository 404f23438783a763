package unnamed;

/**
 * A change of the picture-in-picture display mode: displayed is true when the activity has
 * entered it.
 */
public final class DisplayEvent {
    public final boolean displayed;

    public DisplayEvent(boolean displayed) {
        this.displayed = displayed;
    }
}

package unnamed;

/**
 * A media transport command and the media key code sent when no player session takes it.
 */
public enum MediaAction {
    PLAY(126),
    PAUSE(127),
    NEXT(87),
    PREVIOUS(88);

    public final int keyCode;

    MediaAction(int keyCode) {
        this.keyCode = keyCode;
    }
}

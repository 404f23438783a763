package unnamed;

/**
 * One active media player: its package and whether it is playing now.
 */
public final class PlayerState {
    public final String packageName;
    public final boolean playing;

    public PlayerState(String packageName, boolean playing) {
        this.packageName = packageName;
        this.playing = playing;
    }
}

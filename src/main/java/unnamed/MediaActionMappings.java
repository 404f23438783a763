package unnamed;

/**
 * Switch table over MediaAction, indexed by ordinal: PLAY is branch 1, every other action 0 (the
 * default branch).
 */
public abstract class MediaActionMappings {
    public static final int[] $SwitchMap$unnamed$MediaAction;

    static {
        int[] map = new int[MediaAction.values().length];
        map[MediaAction.PLAY.ordinal()] = 1;
        $SwitchMap$unnamed$MediaAction = map;
    }
}

package unnamed;

/**
 * Tags of trace sections: EMOJI marks emoji initialisation work.
 */
public abstract class TraceTags {
    public static final int EMOJI = 1;
}

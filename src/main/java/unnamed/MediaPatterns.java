package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Reads the audio source tag of one line of the audio focus stack dump, for example "BTMUSIC" from
 * "... attr: AudioAttributes: usage=USAGE_MEDIA ... tags=BTMUSIC bundle=null ...". Group 1 is the
 * tag.
 */
public abstract class MediaPatterns {
    public static final PatternHolder patterns = new PatternHolder("tags=(\\S*)");

    /**
     * Tags that name no audio source: an entry without tags (an app, a prompt or the voice
     * assistant itself) does not decide the stream.
     */
    public static final Set ignored = Collections.singleton("");
}

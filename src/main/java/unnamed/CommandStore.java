package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The loaded voice command entries (content), as VoiceCommandLoader loads them for context.
 */
public final class CommandStore {
    public final ArrayList content;

    public CommandStore(Context context) {
        this.content = new VoiceCommandLoader(context).entries;
    }
}

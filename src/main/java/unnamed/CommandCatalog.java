package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The voice commands available to pick from, as VoiceCommandLoader loads them for context.
 */
public final class CommandCatalog {
    public final ArrayList entries;

    public CommandCatalog(Context context) {
        this.entries = new VoiceCommandLoader(context).entries;
    }
}

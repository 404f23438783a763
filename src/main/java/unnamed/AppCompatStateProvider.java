package unnamed;

import android.os.Bundle;

/**
 * Saves the activity's theme decision with its state (key "androidx:appcompat"): whether the
 * night (DiLink 5) look was chosen, once it has been worked out.
 */
public final class AppCompatStateProvider implements SavedStateProvider {
    public static final String NIGHT_MODE_KEY = "night_mode";
    public final FontScaleActivity activity;

    public AppCompatStateProvider(FontScaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        Bundle state = new Bundle();
        Boolean night = this.activity.nightModeEnabled;
        if (night != null) {
            state.putBoolean(NIGHT_MODE_KEY, night.booleanValue());
        }
        return state;
    }
}

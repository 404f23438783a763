package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * When the activity gets its context, restores the theme decision AppCompatStateProvider saved,
 * so a recreated activity keeps the look it had.
 */
public final class AppCompatContextListener implements OnContextAvailableListener {
    public final FontScaleActivity activity;

    public AppCompatContextListener(FontScaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        FontScaleActivity activity = this.activity;
        Bundle saved = ((StateProviderRegistry) activity.stateController.registry).consumeRestoredStateForKey("androidx:appcompat");
        if (saved != null && saved.containsKey(AppCompatStateProvider.NIGHT_MODE_KEY)) {
            activity.nightModeEnabled = Boolean.valueOf(saved.getBoolean(AppCompatStateProvider.NIGHT_MODE_KEY));
        }
    }
}

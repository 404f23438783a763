package unnamed;

import android.view.View;

/**
 * Asks the framework to dispatch window insets to a view again.
 */
public abstract class InsetsRequester {
    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }
}

package unnamed;

import android.view.View;

/**
 * An action performed on a view (for example from accessibility); true when it was handled.
 */
public interface ClickCallback {
    boolean perform(View view);
}

package unnamed;

import android.view.View;

/**
 * Holder of the view an animation works on.
 */
public class ViewContainer {
    public final View view;

    public ViewContainer(View view) {
        this.view = view;
    }
}

package unnamed;

import android.view.View;

/**
 * An overlay that fades in and out: fadeView is the view whose alpha the fade animates.
 */
public class FadeOverlay {
    public View fadeView;
}

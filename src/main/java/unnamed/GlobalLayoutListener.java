/*
 * On every global layout pass, hands the host activity's window decor view to adjustSwitchLayout.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FontScaleActivity activity;

    public GlobalLayoutListener(FontScaleActivity fontScaleActivity) {
        this.activity = fontScaleActivity;
    }

    @Override
    public final void onGlobalLayout() {
        Window mWin = this.activity.getWindow();
        View view = mWin.getDecorView();

        // Throws NullPointerException at this point if the decor view is null.
        view.getClass();

        this.activity.adjustSwitchLayout(view);
    }
}

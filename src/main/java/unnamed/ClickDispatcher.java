/*
 * Click listener that chooses its effect by action code. Code 0 hides the overlay window through
 * OverlayWindowManager, and any other value dismisses OverlayToast.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int action;

    public ClickDispatcher(int action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OverlayWindowManager.hide();
                break;
            default:
                Handler handler = OverlayToast.mainHandler;
                OverlayToast.dismiss();
                break;
        }
    }
}

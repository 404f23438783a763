package unnamed;

import android.view.View;

/**
 * The helper made for a view on API 30 and above; the kind is kept as for the older-API helper.
 */
public final class ViewHelperApi30 extends TextEditHelper {
    public ViewHelperApi30(View receiver, int kind) {
        super(receiver, kind);
    }
}

/*
 * Collects what is needed to assemble an AppCompat alert dialog. The constructor resolves layout
 * resources from the theme's alert dialog style, and the public fields hold the views, buttons,
 * message, icon and list adapter that other code fills in later. A DialogHandler built around this
 * helper is shared with callers, as is a DialogRef that holds the dialog only through a weak
 * reference. resolvePanel is a static utility that chooses between a custom panel and a default
 * panel view.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.fennerex.offline.R;

import java.lang.ref.WeakReference;

public final class AlertDialogHelper {
    public final Context context;
    public final AlertDialog dialog;
    public final DialogRef dialogRef;
    public final Window window;
    public CharSequence message;
    public final int layoutRes;
    public final int listItemRes;
    public final int buttonBarRes;
    public final int iconRes;
    public final boolean centerButtons;
    public Drawable icon;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public NestedScrollView scrollView;
    /**
     * Starts at -1 before any item index is stored.
     */
    public int checkedItem = -1;
    public AlertRecycleListView listView;
    public ImageView iconView;
    public ListAdapter adapter;
    public TextView titleView;
    public View customView;
    public final DialogHandler handler = new DialogHandler(1, this);

    public AlertDialogHelper(Context context, AlertDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        DialogRef ref = new DialogRef();
        ref.dialog = new WeakReference<>(dialog);
        this.dialogRef = ref;
        // Attributes are read by index from StyleableAttrs.ALERT_DIALOG, resolved through the
        // alertDialogStyle theme attribute. Unset resource ids fall back to 0, and centerButtons
        // falls back to true. Some indexes are read but their values are dropped. The array must
        // be recycled after the last read, which is why recycle comes at the end.
        TypedArray array = context.obtainStyledAttributes(null, StyleableAttrs.ALERT_DIALOG, R.attr.alertDialogStyle, 0);
        this.layoutRes = array.getResourceId(0, 0);
        array.getResourceId(2, 0);
        this.listItemRes = array.getResourceId(4, 0);
        array.getResourceId(5, 0);
        this.buttonBarRes = array.getResourceId(7, 0);
        this.iconRes = array.getResourceId(3, 0);
        this.centerButtons = array.getBoolean(6, true);
        array.getDimensionPixelSize(1, 0);
        array.recycle();
        dialog.getDelegate().requestWindowFeature(1);
    }

    // Prefers the custom panel (dropping the default one from its parent); stubs are inflated.
    public static ViewGroup resolvePanel(View customPanel, View defaultPanel) {
        // With no custom panel the default one is used. A ViewStub is inflated so that the real
        // view replaces it in the layout, and a null default yields null.
        if (customPanel == null) {
            return (ViewGroup) (defaultPanel instanceof ViewStub ? ((ViewStub) defaultPanel).inflate() : defaultPanel);
        }
        // The default panel is detached so that only the custom one stays in the view hierarchy.
        if (defaultPanel != null) {
            ViewParent parent = defaultPanel.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(defaultPanel);
            }
        }
        return (ViewGroup) (customPanel instanceof ViewStub ? ((ViewStub) customPanel).inflate() : customPanel);
    }
}

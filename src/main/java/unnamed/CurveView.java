package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.MenuPopupWindow;

/**
 * The popup window that shows one level of a cascading menu (AppCompat's MenuPopupWindow).
 */
@SuppressLint("RestrictedApi")
public class CurveView extends MenuPopupWindow {
    public CurveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

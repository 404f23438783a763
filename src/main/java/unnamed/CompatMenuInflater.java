package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

/**
 * Menu inflater that understands AppCompat's menu attributes (AppCompat's SupportMenuInflater).
 */
@SuppressLint("RestrictedApi")
public class CompatMenuInflater extends SupportMenuInflater {
    public CompatMenuInflater(Context context) {
        super(context);
    }
}

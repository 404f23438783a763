/*
 * Reports whether the view group clips its children to its padding.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ViewUtils {

    public static boolean isClipToPadding(ViewGroup viewGroup) {
        return viewGroup.getClipToPadding();
    }
}

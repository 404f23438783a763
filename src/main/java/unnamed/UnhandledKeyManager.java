/*
 * Walks a view tree looking for a view registered in viewsWithListeners. It searches children
 * before their parent, from the last child to the first, then reads the view's list stored under
 * the tag_unhandled_key_listeners tag.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.fennerex.offline.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyManager {
    public static final ArrayList pendingListeners = new ArrayList();
    public WeakHashMap viewsWithListeners;
    public SparseArray listenerTags;
    public WeakReference focusedView;

    public final View findViewForUnhandledKey(View view) {
        // Views absent from viewsWithListeners, and every view while the map is still null, are
        // skipped along with their whole subtree.
        WeakHashMap weakHashMap = this.viewsWithListeners;
        if (weakHashMap == null || !weakHashMap.containsKey(view)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // The last child is drawn on top, so it is tried first. A non-null child result
            // returns at once without checking the parent.
            for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
                View findViewForUnhandledKey = findViewForUnhandledKey(viewGroup.getChildAt(childCount));
                if (findViewForUnhandledKey != null) {
                    return findViewForUnhandledKey;
                }
            }
        }
        ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
        // A registered view without a tag list yields null.
        if (arrayList == null) {
            return null;
        }
        int size = arrayList.size() - 1;
        if (size >= 0) {
            arrayList.get(size).getClass();
            ThrowHelper.throwClassCast();
        }
        return null;
    }
}

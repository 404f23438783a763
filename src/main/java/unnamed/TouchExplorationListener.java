/*
 * Reacts to touch-exploration changes by setting importantForAccessibility on the holder's view: 2
 * (no) when exploration is enabled and 1 (yes) when it is disabled. This happens only when the
 * holder's TextView exists and has input type 0. equals and hashCode follow the holder, so
 * listeners built from equal holders compare equal.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final WorkDatabaseFactory holder;

    public TouchExplorationListener(WorkDatabaseFactory holder) {
        this.holder = holder;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        TouchExplorationListener other = (TouchExplorationListener) obj;
        return this.holder.equals(other.holder);
    }

    @Override
    public int hashCode() {
        return this.holder.hashCode();
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // Assumes the holder's context is an EditorHolder; any other type throws
        // ClassCastException.
        EditorHolder editorHolder = (EditorHolder) this.holder.context;
        TextView textView = editorHolder.textView;
        if (textView == null) {
            return;
        }
        if (textView.getInputType() != 0) {
            return;
        }
        View view = editorHolder.view;
        int i = enabled ? 2 : 1;
        WeakHashMap weakHashMap = StyleableUtils.tags;
        view.setImportantForAccessibility(i);
    }

}

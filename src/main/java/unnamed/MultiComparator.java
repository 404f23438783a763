/*
 * Comparator whose ordering depends on kind: kind 0 compares map entries by their String keys with
 * the wrapped comparator, kind 1 orders buttons of a toggle group, and any other kind delegates to
 * a SortComparator over files and breaks ties by modification time.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

public final class MultiComparator implements Comparator {

    public final Object target;

    public final int kind;

    public MultiComparator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object obj, Object other) {
        switch (this.kind) {
            case 0:
                return ((Comparator) this.target).compare((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) other).getKey());
            case 1:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton otherButton = (MaterialButton) other;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                int compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(otherButton.isChecked()));
                // Boolean false sorts before true, so unchecked buttons come before checked ones,
                // then unpressed before pressed, and finally lower child index first; for example,
                // two unchecked, unpressed buttons at indexes 2 and 0 give 1.
                return (compareTo != 0 || (compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(otherButton.isPressed()))) != 0) ? compareTo : Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(otherButton)));
            default:
                int compare = ((SortComparator) this.target).compare(obj, other);
                // Ties are broken by newest file first.
                return compare == 0 ? Long.valueOf(((File) other).lastModified()).compareTo(Long.valueOf(((File) obj).lastModified())) : compare;
        }
    }
}

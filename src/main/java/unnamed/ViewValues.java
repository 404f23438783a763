/*
 * Holds a View together with a map of captured values and a list of targets. Equality and hashing
 * use the view and the map but ignore targets.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

// Значения свойств View, захваченные на конкретном этапе перехода
public final class ViewValues {

    public final View view;
    public final ArrayList targets = new ArrayList();
    public final HashMap values = new HashMap();

    public ViewValues(View v) {
        view = v;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ViewValues) {
            ViewValues other = (ViewValues) o;
            // The view is compared by identity, so holders for two distinct but similar views are
            // never equal.
            return view == other.view && values.equals(other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Dereferences view, so a holder built with a null view throws here, and also in toString,
        // which calls hashCode.
        return values.hashCode() + view.hashCode() * 31;
    }

    @Override
    public final String toString() {
        String s = ViewUtil.newBuilderWith("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n", "    view = ").append(view).append("\n").toString().concat("    values:");
        HashMap map = values;
        for (String key : (Set<String>) map.keySet()) {
            s = s + "    " + key + ": " + map.get(key) + "\n";
        }
        return s;
    }
}

package unnamed;

import java.util.Set;

/**
 * Pairs a set of lane directions with a recommended flag. `equals` and `hashCode` both use exactly
 * these two fields, so equal selections always hash alike.
 */
public final class LaneSelection {
    public final Set dirs;
    public final boolean recommended;

    public LaneSelection(Set dirs, boolean recommended) {
        this.dirs = dirs;
        this.recommended = recommended;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaneSelection)) {
            return false;
        }
        LaneSelection selection = (LaneSelection) obj;
        return dirs.equals(selection.dirs) && recommended == selection.recommended;
    }

    public int hashCode() {
        return Boolean.hashCode(recommended) + (dirs.hashCode() * 31);
    }

    public String toString() {
        return "Lane(dirs=" + dirs + ", recommended=" + recommended + ")";
    }
}

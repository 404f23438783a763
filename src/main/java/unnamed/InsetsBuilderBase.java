package unnamed;

/**
 * Builds InsetsCompatBuilder values. Per-type insets go into typedInsets (one slot per type bit,
 * 1 to 256) and are folded into the system, gesture and tappable insets by applyInsetTypes. This
 * base keeps the source insets; subclasses write into platform builders.
 */
public class InsetsBuilderBase {
    public final InsetsCompatBuilder source;
    public EdgeInsets[] typedInsets;

    public InsetsBuilderBase() {
        this(new InsetsCompatBuilder());
    }

    public InsetsBuilderBase(InsetsCompatBuilder source) {
        this.source = source;
    }

    public InsetsCompatBuilder build() {
        applyInsetTypes();
        return source;
    }

    /** Stores insets for every type bit in the mask. */
    public void bindTo(int typeMask, EdgeInsets insets) {
        if (typedInsets == null) {
            typedInsets = new EdgeInsets[9];
        }
        for (int type = 1; type <= 256; type <<= 1) {
            if ((typeMask & type) != 0) {
                typedInsets[Integer.numberOfTrailingZeros(type)] = insets;
            }
        }
    }

    /**
     * System window insets become the per-edge maximum of status bars (type 1) and navigation bars
     * (type 2), taking the source's value for a type not set. Gesture and tappable insets (types 16,
     * 32 and 64) are passed on only when set.
     */
    public final void applyInsetTypes() {
        EdgeInsets[] typed = this.typedInsets;
        if (typed == null) {
            return;
        }
        EdgeInsets statusBars = typed[0];
        EdgeInsets navigationBars = typed[1];
        if (navigationBars == null) {
            navigationBars = source.impl.getInsets(2);
        }
        if (statusBars == null) {
            statusBars = source.impl.getInsets(1);
        }
        setSystemWindowInsets(EdgeInsets.max(statusBars, navigationBars));
        if (typed[4] != null) {
            setSystemGestureInsets(typed[4]);
        }
        if (typed[5] != null) {
            setMandatorySystemGestureInsets(typed[5]);
        }
        if (typed[6] != null) {
            setTappableElementInsets(typed[6]);
        }
    }

    // The setters below only matter to builders with a platform target; here they are no-ops.
    public void setSystemWindowInsets(EdgeInsets insets) {
    }

    public void setSystemGestureInsets(EdgeInsets insets) {
    }

    public void setMandatorySystemGestureInsets(EdgeInsets insets) {
    }

    public void setTappableElementInsets(EdgeInsets insets) {
    }

    public void setStableInsets(EdgeInsets insets) {
    }
}

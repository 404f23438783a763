/*
 * Collects insets per type in a nine-slot array and hands them to subclass setters. setInsets
 * stores one value into the slot of each type bit set in its mask. applyInsets then derives system
 * insets from types 1 and 2, falling back to builder.impl for an empty slot, and passes types 16,
 * 32 and 64 on only when they are set.
 */
package unnamed;

public abstract class InsetsConsumerBase {

    public EdgeInsets[] insets;
    public final InsetsCompatBuilder builder;

    public abstract InsetsCompatBuilder build();

    public InsetsConsumerBase() {
        this(new InsetsCompatBuilder());
    }

    public final void applyInsets() {
        EdgeInsets[] insets;
        // Nothing happens until setInsets has allocated the array.
        if ((insets = this.insets) != null) {
            EdgeInsets firstInsets = insets[0];
            EdgeInsets secondInsets = insets[1];
            InsetsCompatBuilder builder = this.builder;
            if(secondInsets == null) {
                secondInsets = builder.impl.getInsets(2);
            }
            // The two are combined with EdgeInsets.max before reaching setSystemInsets.
            setSystemInsets(EdgeInsets.max((firstInsets == null) ? builder.impl.getInsets(1) : firstInsets, secondInsets));
            EdgeInsets edgeInsets;
            if((edgeInsets = this.insets[UpdateHelper.typeToIndex(16)]) != null) {
                setTappableElement(edgeInsets);
            }
            if((edgeInsets = this.insets[UpdateHelper.typeToIndex(32)]) != null) {
                setMandatorySystemGestures(edgeInsets);
            }
            if((edgeInsets = this.insets[UpdateHelper.typeToIndex(64)]) != null) {
                setSystemGestures(edgeInsets);
            }
        }
    }

    public abstract void setStableInsets(EdgeInsets insets);

    public abstract void setSystemInsets(EdgeInsets insets);

    public void setInsets(int typeMask, EdgeInsets value) {
        if(this.insets == null)
            this.insets = new EdgeInsets[9];
        // Walks the nine single-bit types from 1 to 256. Example: mask 48 (16 | 32) puts the same
        // value in both of their slots.
        for(int i = 1; i <= 256; i <<= 1) {
            if((typeMask & i) != 0)
                this.insets[UpdateHelper.typeToIndex(i)] = value;
        }
    }

    /**
     * No-op by default; subclasses override the setters they need.
     */
    public void setMandatorySystemGestures(EdgeInsets insets) {
    }

    public void setSystemGestures(EdgeInsets insets) {
    }

    public void setTappableElement(EdgeInsets insets) {
    }

    public InsetsConsumerBase(InsetsCompatBuilder builder) {
        this.builder = builder;
    }
}

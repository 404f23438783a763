package unnamed;

/**
 * Builder for platforms without a WindowInsets builder: system window insets are replaced in
 * copied platform insets, and the per-type insets are kept in insetsByType.
 */
public abstract class InsetsBuilderImpl extends InsetsBuilderBase {
    /** The same per-type array as typedInsets. */
    public EdgeInsets[] insetsByType;

    public InsetsBuilderImpl() {
    }

    public InsetsBuilderImpl(InsetsCompatBuilder source) {
        super(source);
    }

    @Override
    public void bindTo(int typeMask, EdgeInsets insets) {
        super.bindTo(typeMask, insets);
        this.insetsByType = this.typedInsets;
    }

    @Override
    public final void setSystemWindowInsets(EdgeInsets insets) {
        replaceSystemInsets(insets);
    }

    public abstract void replaceSystemInsets(EdgeInsets insets);
}

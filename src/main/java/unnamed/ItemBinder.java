/*
 * Writes an inset value of a given type into the platform builder held by the base class, first
 * converting both the type and the insets to their platform forms.
 */
package unnamed;

public final class ItemBinder extends ItemBinderBase {
    public ItemBinder() { }

    public ItemBinder(InsetsCompatBuilder insets) {
        super(insets);
    }

    @Override
    public void bindTo(int type, EdgeInsets insets) {
        InsetsBuilderCalls.setInsets(mPlatBuilder, InsetTypes.toPlatformType(type), insets.toPlatform());
    }
}

package unnamed;

/**
 * Vector drawable made by VectorConstantStateWrapper around a new platform VectorDrawable.
 */
public final class VectorDrawableWrapper extends VectorDrawableBase {
}

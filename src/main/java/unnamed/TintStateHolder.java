package unnamed;

/**
 * Owner of an animated button drawable's tint; the animation callback reads state at each start and
 * end.
 */
public final class TintStateHolder {
    public TintState state;
}

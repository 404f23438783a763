package unnamed;

/**
 * Owner that an OrientationHelper can be built for instead of a LayoutManager.
 */
public interface LayoutHost {
}

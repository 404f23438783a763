package unnamed;

/**
 * A part that can be put together with others into a CompositeComponent.
 */
public interface Component {
}

package unnamed;

/**
 * Several components (at least one) taken together as one, in the order given.
 */
public final class CompositeComponent implements Component {
    public final Component[] components;

    public CompositeComponent(Component[] components) {
        this.components = components;
    }
}

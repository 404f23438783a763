package unnamed;

/**
 * Something that depends on a resolved value and is told when it resolves.
 */
public interface Dependent {
    void update(Dependent dependency);
}

package unnamed;

/**
 * The step of a match sequence: given one match (a MatcherWrapper), returns the next match in the
 * same input, or null after the last one.
 */
public final class DefaultHolder implements Invokable {
    public static final DefaultHolder INSTANCE = new DefaultHolder();

    private DefaultHolder() {
    }

    @Override
    public Object invoke(Object match) {
        return ((MatcherWrapper) match).next();
    }
}

package unnamed;

/**
 * Context fold step chosen by kind; the same steps as FoldStep, which does the work.
 */
public final class ContextLambda implements SuspendFunction {
    public final int kind;

    public ContextLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return new FoldStep(this.kind).invoke(first, second);
    }
}

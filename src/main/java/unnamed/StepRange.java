package unnamed;

/**
 * An int progression walked with a step: first, last (the last value reached) and step.
 */
public final class StepRange extends IntProgression {
    public StepRange(int first, int last, int step) {
        super(first, last, step);
    }
}

package unnamed;

/**
 * Base of tasks that carry two references and an int value, all fixed at construction.
 */
public abstract class TaskBase {
    public final Object first;
    public final Object second;
    public final int value;

    protected TaskBase(Object first, Object second, int value) {
        this.first = first;
        this.second = second;
        this.value = value;
    }
}

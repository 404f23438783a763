package unnamed;

/**
 * A piece of work posted to run later; perform() runs it.
 */
public interface ScheduledTask {
    void perform();
}

package unnamed;

/**
 * A dispatcher that can run a task after a delay (startAfter); a context whose dispatcher is not
 * one uses DefaultDelays.delay.
 */
public interface DelaySource extends DelayedStart {
}

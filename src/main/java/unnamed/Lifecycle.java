/*
 * Contract for components that can be started, stopped and reset.
 */
package unnamed;

public interface Lifecycle {
    void start();

    void stop();

    void reset();
}

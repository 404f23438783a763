package unnamed;

/**
 * Outcome of a diagnostics step as the screen shows it: whether polling goes on (running) and the
 * status line.
 */
public class ProgressState {
    public final boolean running;
    public final String message;

    public ProgressState(boolean running, String message) {
        this.running = running;
        this.message = message;
    }
}

package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor that the theme and locale delegates hand their background storage work to; a
 * SerialExecutor, which runs the tasks one at a time in order.
 */
public interface DelegateHelper extends Executor {
}

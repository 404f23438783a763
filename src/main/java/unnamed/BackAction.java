package unnamed;

/**
 * Something to run on back, or on a confirmed row: invoke() does it. onBack() is the same call
 * under the name the back callbacks use.
 */
public interface BackAction extends Action {
    default void onBack() {
        invoke();
    }
}

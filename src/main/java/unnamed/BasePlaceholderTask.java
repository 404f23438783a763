/*
 * Abstract task base that passes null, null and zero to the TaskBase constructor.
 */
package unnamed;

public abstract class BasePlaceholderTask extends TaskBase implements ActionViewContainer {
    protected BasePlaceholderTask() {
        super(null, null, 0);
    }
}

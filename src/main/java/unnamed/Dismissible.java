/*
 * An event target that can also be dismissed on request.
 */
package unnamed;

public interface Dismissible extends EventTarget {
    void dismiss();
}

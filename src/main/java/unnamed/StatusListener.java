/*
 * One-method callback that receives a NodeValue together with an int value.
 */
package unnamed;

public interface StatusListener {
    void onResult(NodeValue nodeValue, int value);
}

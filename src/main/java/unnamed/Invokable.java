/*
 * A Callback with one invoke method that maps a value to a result.
 */
package unnamed;

public interface Invokable extends Callback {
    Object invoke(Object value);
}

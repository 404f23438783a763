/*
 * Callback that takes six untyped arguments and returns an untyped result.
 */
package unnamed;

public interface Function6 extends Callback {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);
}

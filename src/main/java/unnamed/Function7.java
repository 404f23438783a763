package unnamed;

/**
 * Callback taking seven untyped arguments and returning an untyped result.
 */
public interface Function7 extends Callback {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);
}

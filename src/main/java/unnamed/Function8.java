package unnamed;

/**
 * Callback taking eight untyped arguments and returning an untyped result.
 */
public interface Function8 extends Callback {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8);
}

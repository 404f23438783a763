package unnamed;

/**
 * Callback taking sixteen untyped arguments and returning an untyped result.
 */
public interface Function16 extends Callback {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16);
}

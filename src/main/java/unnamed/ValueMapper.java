/*
 * Single-method interface that maps one object to another object.
 */
package unnamed;

public interface ValueMapper {
    Object apply(Object obj);
}

/*
 * Wraps a single `Class` reference in a final field.
 */
package unnamed;

public final class ClassRef {

    public final Class type;

    public ClassRef(Class type) {
        this.type = type;
    }

}

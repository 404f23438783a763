/*
 * Wraps a Java Class as a ClassProvider with value semantics. Two wrappers are equal, and hash
 * alike, exactly when they hold the same class.
 */
package unnamed;

public final class JavaTypeRef implements ClassProvider {
    public final Class javaClass;

    public JavaTypeRef(Class cls) {
        // Rejects null up front, so hashCode and toString can dereference javaClass later.
        cls.getClass();
        this.javaClass = cls;
    }

    @Override
    public final Class getTargetClass() {
        return this.javaClass;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof JavaTypeRef) && Checks.areEqual(this.javaClass, ((JavaTypeRef) obj).javaClass);
    }

    @Override
    public final int hashCode() {
        return this.javaClass.hashCode();
    }

    public final String toString() {
        return this.javaClass.toString() + " (Kotlin reflection is not available)";
    }
}

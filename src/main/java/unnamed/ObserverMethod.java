package unnamed;

import java.lang.reflect.Method;

/**
 * A lifecycle callback method found on an observer class. kind is the number of arguments it
 * takes: 0 none, 1 the lifecycle owner, 2 the owner and the event. Two entries are equal when they
 * have the same kind and the same method name, so an overriding method replaces the one it
 * overrides.
 */
public final class ObserverMethod {
    public final int kind;
    public final Method javaMethod;

    public ObserverMethod(int kind, Method javaMethod) {
        this.kind = kind;
        this.javaMethod = javaMethod;
        // Observer methods may be non-public.
        javaMethod.setAccessible(true);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObserverMethod)) {
            return false;
        }
        ObserverMethod that = (ObserverMethod) other;
        return this.kind == that.kind && this.javaMethod.getName().equals(that.javaMethod.getName());
    }

    @Override
    public final int hashCode() {
        return this.kind * 31 + this.javaMethod.getName().hashCode();
    }
}

/*
 * The reflection view of a callable member: call it with positional or named arguments, and query
 * its parameters, return type, type parameters, visibility and modifiers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ReflectCallable extends ReflectAnnotated {
    Object call(Object... args);
    Object callBy(Map args);

    List getParameters();

    ReflectType getReturnType();
    List getTypeParameters();

    Visibility getVisibility();
    boolean isAbstract();
    boolean isFinal();
    boolean isOpen();
}

package unnamed;

/**
 * A declaration that carries annotations (getAnnotations), as Kotlin reflection describes it.
 */
public interface ReflectAnnotated extends kotlin.reflect.KAnnotatedElement {
}

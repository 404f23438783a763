package unnamed;

/**
 * A type as Kotlin reflection describes it (classifier, arguments, nullability).
 */
public interface ReflectType extends kotlin.reflect.KType {
}

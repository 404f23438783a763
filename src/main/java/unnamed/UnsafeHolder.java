package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * The platform's Unsafe instance, read once from its private theUnsafe field.
 */
public abstract class UnsafeHolder {
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}

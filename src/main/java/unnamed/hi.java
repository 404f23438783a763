package unnamed;

/**
 * A continuation: the library's kotlin.coroutines.Continuation under this name.
 */
public interface hi extends kotlin.coroutines.Continuation {
}

package unnamed;

/**
 * A registration that can be undone (a scheduled timeout, a completion handler); dispose undoes
 * it. The library's kotlinx.coroutines DisposableHandle under this name.
 */
public interface DisposableHandle extends kotlinx.coroutines.DisposableHandle {
}

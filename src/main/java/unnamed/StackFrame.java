package unnamed;

/**
 * A frame of a suspended coroutine's call chain, on the library's CoroutineStackFrame:
 * getCallerFrame walks towards the caller, null at the top.
 */
public interface StackFrame extends kotlin.coroutines.jvm.internal.CoroutineStackFrame {
    @Override
    StackFrame getCallerFrame();
}

package unnamed;

/**
 * One step of folding a coroutine context, (accumulator, element) to the new accumulator. The
 * thread-context elements of a context are its SlotHandler elements. By kind:
 * <ul>
 * <li>2: whether the context holds a thread-context element (Boolean, starting from false);</li>
 * <li>3, 4: rebuilds the context element by element (CoroutineContext, starting from empty);</li>
 * <li>6: counts the thread-context elements: the accumulator starts at 0 and becomes the element
 * itself for the first one, then 2, 3, …;</li>
 * <li>7: the first thread-context element, or null;</li>
 * <li>8: the state that collects the elements' saved values; no element here saves one, so the
 * state goes through unchanged.</li>
 * </ul>
 */
public class FoldStep implements SuspendFunction {
    public final int kind;

    public FoldStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        switch (this.kind) {
            case 2:
                return Boolean.valueOf(((Boolean) acc).booleanValue() || element instanceof SlotHandler);
            case 3:
            case 4:
                return ((CoroutineContext) acc).plus((CoroutineContext) element);
            case 6: {
                if (!(element instanceof SlotHandler)) {
                    return acc;
                }
                int count = acc instanceof Integer ? ((Integer) acc).intValue() : 1;
                return count == 0 ? element : Integer.valueOf(count + 1);
            }
            case 7:
                if (acc != null) {
                    return acc;
                }
                return element instanceof SlotHandler ? element : null;
            case 8:
                return acc;
            default:
                throw new IllegalStateException("FoldStep kind " + this.kind);
        }
    }
}

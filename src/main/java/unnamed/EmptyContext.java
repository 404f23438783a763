package unnamed;

/**
 * The empty coroutine context, under the names its readers use; both are NoContext.INSTANCE, so
 * identity checks against either succeed.
 */
public final class EmptyContext {
    public static final NoContext INSTANCE = NoContext.INSTANCE;
    public static final NoContext instance = NoContext.INSTANCE;

    private EmptyContext() {
    }
}

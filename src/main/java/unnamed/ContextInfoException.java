package unnamed;

/**
 * Added as a suppressed exception to name the coroutine context in which an error was not
 * handled. It records no stack trace and keeps its message localized to the context text.
 */
public final class ContextInfoException extends RuntimeException {
    public final transient CoroutineContext context;

    public ContextInfoException(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(context);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}

/*
 * Declares three hooks: judging whether an error is fatal, transforming a value, and intercepting
 * one with a continuation.
 */
package unnamed;

public interface Interceptor {
   boolean isFatal(Throwable error);

   Object transform(Object value);

   Object intercept(kotlin.coroutines.Continuation continuation, Object value);
}

package unnamed;

/**
 * Callback that takes two arguments and returns a result.
 */
public interface SuspendFunction
  extends Callback
{
  Object invoke(Object first, Object second);
}

/*
 * Callback with a single no-argument invoke that returns an untyped result, Unit.INSTANCE or
 * Boolean.TRUE in DispatchTask.
 */
package unnamed;

import kotlin.Unit;

public interface Supplier extends Callback {
  Object invoke();
}

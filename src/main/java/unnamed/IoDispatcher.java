/*
 * Dispatcher named Dispatchers.IO that owns no threads: it enqueues every task on the shared
 * scheduler of DefaultDispatcher2.INSTANCE.
 */
package unnamed;

public final class IoDispatcher extends CoroutineDispatcher2 {
   public static final IoDispatcher instance = new IoDispatcher();

   @Override
   public final void dispatch(CoroutineContext context, Runnable task) {
      DefaultDispatcher2 defaultDispatcher = DefaultDispatcher2.INSTANCE;
      defaultDispatcher.scheduler.enqueue(task, true, false);
   }

   @Override
   public final void dispatchYield(CoroutineContext context, Runnable task) {
      DefaultDispatcher2 defaultDispatcher = DefaultDispatcher2.INSTANCE;
      // Differs from dispatch only in passing true as the last enqueue argument.
      defaultDispatcher.scheduler.enqueue(task, true, true);
   }

   @Override
   public final CoroutineDispatcher2 limitedParallelism(int parallelism) {
      Checks.checkParallelism(parallelism);
      // A request at or above DispatcherConfig.maxParallelism gets this dispatcher back unchanged;
      // a smaller one gets the base class's limited view.
      return parallelism >= DispatcherConfig.maxParallelism ? this : super.limitedParallelism(parallelism);
   }

   @Override
   public final String toString() {
      return "Dispatchers.IO";
   }
}

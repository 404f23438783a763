/*
 * Function-reference singleton with arity 2 that makes SemaphoreSegment instances from a segment
 * id and the preceding segment. The name and signature passed to the superclass describe the
 * referenced createSegment function.
 */
package unnamed;

public final class SemaphoreSegmentFactory extends ReferenceFunction implements SuspendFunction {
   public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory(2, SemaphoreConstants.class, "createSegment",
         "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);


   public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object id, Object previous) {
      // The id arrives boxed and is read as a long.
      long segmentId = ((Number)id).longValue();
      SemaphoreSegment previousSegment = (SemaphoreSegment)previous;
      int spinCycles = SemaphoreConstants.maxSpinCycles;
      // Every new segment starts with 0 pointers; a semaphore's segment belongs to no channel.
      return new SemaphoreSegment(segmentId, previousSegment, null, 0);
   }
}

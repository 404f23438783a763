package unnamed;

/**
 * Only carries a ContinuationTask; it adds no behaviour beyond construction.
 */
public final class ContinuationHolder
  extends kotlin.jvm.internal.Lambda
  implements Callback
{
  public final ContinuationTask continuation;
  
  
  public ContinuationHolder(ContinuationTask continuation)
  {
    super(4);
    this.continuation = continuation;
  }
}

/*
 * Base class for dispatchers that register under InterceptorKey.KEY. get and minusKey answer
 * lookups both by that key and by a DispatcherKey whose base key matches, and the DispatcherKey's
 * getter decides whether this instance counts as the element. Subclasses implement dispatch.
 * limitedParallelism checks the count and wraps this dispatcher in a LimitedDispatcher, and
 * dispatchYield passes the work through AppUtils.dispatchSafely.
 */
package unnamed;

public abstract class CoroutineDispatcher2 extends AbstractContextElement implements ContextElement {
   /**
    * Key for the polymorphic lookup in get and minusKey, based on InterceptorKey.KEY.
    */
   public static final DispatcherKey Key = new DispatcherKey(InterceptorKey.KEY, new KeyFunctions(11));


   public CoroutineDispatcher2() {
      super(InterceptorKey.KEY);
   }

   @Override
   public final CoroutineContext minusKey(ContextKey key) {
      CoroutineContext result = this;
      if(key instanceof DispatcherKey) {
         DispatcherKey dispatcherKey = (DispatcherKey)key;
         ContextKey ownKey = this.key;
         // A DispatcherKey applies only if it is this element's own key or has it as its base key;
         // otherwise nothing is removed.
         if(ownKey != dispatcherKey && dispatcherKey.baseKey != ownKey) {
            return this;
         }

         // The getter returns an element, or null when this instance does not belong to the key;
         // null leaves the context unchanged.
         if((ContextElement)dispatcherKey.getter.invoke(this) == null) {
            return result;
         }
      } else if(InterceptorKey.KEY != key) {
         return result;
      }

      // Removing this element leaves the empty context.
      result = NoContext.INSTANCE;
      return result;
   }

   public void dispatchYield(CoroutineContext context, Runnable block) {
      AppUtils.dispatchSafely(this, context, block);
   }

   public boolean isDispatchNeeded(CoroutineContext context) {
      // Returns false only for ProtocolBase subclasses, so every other dispatcher asks for a
      // dispatch.
      return !(this instanceof ProtocolBase);
   }

   public CoroutineDispatcher2 limitedParallelism(int parallelism) {
      Checks.checkParallelism(parallelism);
      return new LimitedDispatcher(this, parallelism);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.getClass().getSimpleName());
      builder.append('@');
      // Produces the simple class name, then '@', then the identity hash in hex.
      builder.append(CompatUtils.identityHex(this));
      return builder.toString();
   }

   @Override
   public final ContextElement get(ContextKey key) {
      if(key instanceof DispatcherKey) {
         DispatcherKey dispatcherKey = (DispatcherKey)key;
         ContextKey ownKey = this.key;
         if(ownKey != dispatcherKey && dispatcherKey.baseKey != ownKey) {
            return null;
         }

         ContextElement element = (ContextElement)dispatcherKey.getter.invoke(this);
         if(element != null) {
            return element;
         }
      } else if(InterceptorKey.KEY == key) {
         // A direct lookup by the interceptor key returns this dispatcher.
         return this;
      }

      return null;
   }

   public abstract void dispatch(CoroutineContext context, Runnable block);
}

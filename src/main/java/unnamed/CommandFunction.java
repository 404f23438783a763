/*
 * Adapts a wrapped Invokable by mode. Mode 0 calls it with the Integer argument, swallows any
 * Throwable and returns Unit; any other mode returns "--set " followed by the function's result.
 */
package unnamed;

import kotlin.Unit;

public final class CommandFunction implements Invokable {
   public final int mode;
   public final Invokable function;


   public CommandFunction(Invokable function, int mode) {
      this.mode = mode;
      this.function = function;
   }

   @Override
   public final Object invoke(Object arg) {
      int mode = this.mode;
      Invokable function = this.function;
      Integer value = (Integer)arg;
      switch(mode) {
      case 0:
         // Runs the function and ignores any failure
         try {
            function.invoke(value);
         } catch (Throwable e) {
         }

         return Unit.INSTANCE;
      default:
         return "--set " + function.invoke(value);
      }
   }
}

/*
 * Maps an input number linearly from the range 0 to divisor onto the float range start to end.
 */
package unnamed;

public final class RangeMapper extends ReflectiveFunction implements Invokable {
   public final float start;
   public final float end;
   public final double divisor;

   public RangeMapper(float start, float end, double divisor) {
      super(1, LicenseManager.class, "yKw", "onDraw$yKw(FFDD)F", 0);
      this.start = start;
      this.end = end;
      this.divisor = divisor;
   }

   @Override
   public final Object invoke(Object input) {
      // Computes start - value / divisor * (start - end): with start 10, end 0 and divisor 100,
      // input 50 gives 5, input 0 gives start and input 100 gives end. A zero divisor yields an
      // infinite or NaN result.
      double value = ((Number)input).doubleValue();
      double divisorDiff = this.start - this.end;
      float mappedValue = (float)((double)this.start - value / this.divisor * divisorDiff);
      return mappedValue;
   }
}

/*
 * Exposes one shared DefaultValues instance, created when this class initializes.
 */
package unnamed;

public abstract class Defaults {
   public static final DefaultValues instance = new DefaultValues();
}

/*
 * Final SizedBase subclass that only forwards its initial capacity to the base constructor.
 */
package unnamed;

public final class SizedImpl extends SizedBase implements SizedContract {

    public SizedImpl(int initialCapacity) {
        super(initialCapacity);
    }

}

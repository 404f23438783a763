package unnamed;

/**
 * One-argument function reference bound to a receiver; selector picks the method named in the
 * metadata. 0: a completion handler's invoke(Throwable). 1: VehicleWriteLog.forReport(String).
 * Not final, so other bound references of the same shape can share the type.
 */
public class Predicate extends ReflectiveFunction implements Invokable {
    public final int selector;

    public Predicate(int arity, Object receiver, Class owner, String name, String signature, int flags, int selector) {
        super(arity, receiver, owner, name, signature, flags);
        this.selector = selector;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                ((JobCoroutineHolder) this.receiver).handleFailure((Throwable) value);
                return kotlin.Unit.INSTANCE;
            default:
                return ((VehicleWriteLog) this.receiver).forReport((String) value);
        }
    }
}

package unnamed;

import java.util.ListIterator;

/**
 * kind picks the action: 0 and any value other than 1 call owner.b(), while 1 scans the queue and
 * clears owner.c. It always returns kotlin.Unit.INSTANCE.
 */
public final class BackPressCallback extends kotlin.jvm.internal.Lambda implements Supplier {
    public final int kind;
    public final androidx.activity.b owner;

    public BackPressCallback(androidx.activity.b owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        kotlin.Unit kotlinUnit = kotlin.Unit.INSTANCE;
        androidx.activity.b owner = this.owner;
        switch (i) {
            case 0:
                owner.b();
                break;
            case 1:
                NodeQueue nodeQueue = owner.b;
                // Starting at the size lets previous() walk from the last element, and an empty
                // queue yields null.
                ListIterator listIterator = nodeQueue.listIterator(nodeQueue.getSize());
                Object previous;
                // ищем с конца последний активный обработчик
                while (true) {
                    if (listIterator.hasPrevious()) {
                        previous = listIterator.previous();
                        if (((SubscriptionHolder) previous).active) {
                            break;
                        }
                    } else {
                        previous = null;
                        break;
                    }
                }
                SubscriptionHolder subscriptionHolder = (SubscriptionHolder) previous;
                owner.c = null;
                break;
            default:
                owner.b();
                break;
        }
        return kotlinUnit;
    }
}

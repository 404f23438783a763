package unnamed;

import kotlin.Unit;
import androidx.work.impl.utils.PreferenceUtils;

import java.util.ListIterator;

/**
 * Kinds 0 and 1 search the dispatcher's queue. Kind 2, set by the SourceMediator constructor,
 * forwards a Long to the mediator.
 */
public final class BackCallbackHandler extends kotlin.jvm.internal.Lambda implements Invokable {
    public final int kind;
    public final Object receiver;

    public BackCallbackHandler(SourceMediator sourceMediator, Errors errors) {
        super(1);
        this.kind = 2;
        this.receiver = sourceMediator;
    }

    @Override
    public final Object invoke(Object event) {
        Object found = null;
        Object result;
        switch (this.kind) {
            case 0: {
                // getClass() serves as a null check: a null event throws NullPointerException.
                event.getClass();
                androidx.activity.b dispatcher = (androidx.activity.b) this.receiver;
                NodeQueue queue = dispatcher.b;
                // the last active holder wins
                ListIterator iterator = queue.listIterator(queue.getSize());
                // The walk goes backward from the end, so the first active holder found is the one
                // added last. found stays null if none is active.
                while (iterator.hasPrevious()) {
                    Object element = iterator.previous();
                    SubscriptionHolder holder = (SubscriptionHolder) element;
                    if (holder.active) {
                        found = element;
                        break;
                    }
                }
                SubscriptionHolder holder2 = (SubscriptionHolder) found;
                // c is set to null when no holder in the queue is active.
                dispatcher.c = holder2;
                result = Unit.INSTANCE;
                return result;
            }
            case 1: {
                event.getClass();
                androidx.activity.b dispatcher = (androidx.activity.b) this.receiver;
                NodeQueue queue = dispatcher.b;
                ListIterator iterator = queue.listIterator(queue.getSize());
                while (iterator.hasPrevious()) {
                    Object element = iterator.previous();
                    SubscriptionHolder holder = (SubscriptionHolder) element;
                    if (holder.active) {
                        found = element;
                        break;
                    }
                }
                SubscriptionHolder holder3 = (SubscriptionHolder) found;
                result = Unit.INSTANCE;
                return result;
            }
            default: {
                // The event must be a Long, otherwise the cast throws.
                Long millis = PreferenceUtils.a((Long) event);
                SourceMediator mediator = (SourceMediator) this.receiver;
                mediator.setValue(millis);
                result = Unit.INSTANCE;
                return result;
            }
        }
    }

    public BackCallbackHandler(androidx.activity.b dispatcher, int n) {
        super(1);
        this.kind = n;
        this.receiver = dispatcher;
    }
}

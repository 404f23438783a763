package unnamed;

import kotlin.Unit;

/**
 * Kinds 0 and 1 hand a back event to the dispatcher. Kind 2, set by the SourceMediator constructor,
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
        Object result;
        switch (this.kind) {
            case 0: {
                // The event is the back gesture's start; the dispatcher picks the last enabled callback.
                ((androidx.activity.OnBackPressedDispatcher) this.receiver).dispatchOnBackStarted((androidx.activity.BackEventCompat) event);
                result = Unit.INSTANCE;
                return result;
            }
            case 1: {
                ((androidx.activity.OnBackPressedDispatcher) this.receiver).dispatchOnBackProgressed((androidx.activity.BackEventCompat) event);
                result = Unit.INSTANCE;
                return result;
            }
            default: {
                // The event must be a Long, otherwise the cast throws.
                Long millis = event != null ? (Long) event : Long.valueOf(0L);
                SourceMediator mediator = (SourceMediator) this.receiver;
                mediator.setValue(millis);
                result = Unit.INSTANCE;
                return result;
            }
        }
    }

    public BackCallbackHandler(androidx.activity.OnBackPressedDispatcher dispatcher, int n) {
        super(1);
        this.kind = n;
        this.receiver = dispatcher;
    }
}

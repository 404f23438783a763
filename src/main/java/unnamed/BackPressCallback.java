package unnamed;

/**
 * kind picks the action: 0 and any value other than 1 call owner.onBackPressed(), while 1 tells
 * owner the back gesture was cancelled. It always returns kotlin.Unit.INSTANCE.
 */
public final class BackPressCallback extends kotlin.jvm.internal.Lambda implements Supplier {
    public final int kind;
    public final androidx.activity.OnBackPressedDispatcher owner;

    public BackPressCallback(androidx.activity.OnBackPressedDispatcher owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        kotlin.Unit kotlinUnit = kotlin.Unit.INSTANCE;
        androidx.activity.OnBackPressedDispatcher owner = this.owner;
        switch (i) {
            case 0:
                owner.onBackPressed();
                break;
            case 1:
                // The back gesture was cancelled: the dispatcher drops its in-progress callback.
                owner.dispatchOnBackCancelled();
                break;
            default:
                owner.onBackPressed();
                break;
        }
        return kotlinUnit;
    }
}

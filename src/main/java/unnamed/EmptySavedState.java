package unnamed;

/**
 * The saved state of a view that has nothing to save; b is the one shared instance, restored for
 * a parcel that holds no super state.
 */
public final class EmptySavedState extends BaseSavedState {
    public static final EmptySavedState b = new EmptySavedState();

    private EmptySavedState() {
        super();
    }
}

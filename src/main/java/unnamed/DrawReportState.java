package unnamed;

/**
 * Whether the activity has reported itself fully drawn. reported is read and written under lock.
 */
public final class DrawReportState {
    public final Object lock = new Object();
    public boolean reported;
}

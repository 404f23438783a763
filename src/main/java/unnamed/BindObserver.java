package unnamed;

/**
 * A query that binds its arguments: onQuery is called with the compiled program before the cursor
 * is created, and binds each argument into it.
 */
public interface BindObserver {
    void onQuery(ProgramBinding program);
}

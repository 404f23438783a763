package unnamed;

import java.util.ArrayList;

/**
 * A pending back-stack operation: generateOps appends the records to run and, in the same order,
 * whether each is a pop; it returns true when it added anything.
 */
public interface PopPredicate {
    boolean generateOps(ArrayList records, ArrayList pops);
}

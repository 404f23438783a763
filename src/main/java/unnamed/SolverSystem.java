package unnamed;

/**
 * The linear system of the layout constraint solver, to which each widget adds the equations of
 * its constraints.
 */
public class SolverSystem {
}

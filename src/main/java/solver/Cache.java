package solver;

/**
 * The solver's variables by id.
 */
public class Cache {

    SolverVariable[] indexedVariables = new SolverVariable[32];
}

package solver;

import java.util.ArrayList;

/**
 * A variable of the solver, known by its id; it keeps the rows whose terms hold it.
 */
public class SolverVariable {

    public int id = -1;

    /**
     * How many rows hold this variable as a term.
     */
    public int usageCount = 0;

    private final ArrayList<ArrayRow> rows = new ArrayList<>();

    public final void addToRow(ArrayRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public final void removeFromRow(ArrayRow row) {
        rows.remove(row);
    }
}

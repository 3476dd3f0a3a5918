package solver;

/**
 * A row of the solver: the variable it defines and the terms of its definition.
 */
public class ArrayRow {

    SolverVariable variable = null;

    RowVariables variables;

    /**
     * The terms of a row, one coefficient per variable.
     */
    public interface RowVariables {
        int size();

        SolverVariable getVariable(int index);

        float valueAt(int index);

        float getValueFor(SolverVariable variable);

        boolean hasVariable(SolverVariable variable);

        void addVariable(SolverVariable variable, float value, boolean addToRow);

        void updateVariable(SolverVariable variable, float value);

        float removeVariable(SolverVariable variable, boolean removeFromDefinition);

        float updateFromRow(ArrayRow fromRow, boolean updateFromWrapper);

        void divideByAmount(float amount);

        void invert();

        void clear();
    }
}

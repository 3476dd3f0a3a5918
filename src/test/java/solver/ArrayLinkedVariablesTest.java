/*
 * Tests ArrayLinkedVariables, the term list of an ArrayRow. variable() puts each SolverVariable
 * into the cache's indexedVariables under its id, and row() gives a new ArrayRow its own term list
 * over that cache. The tests check the coefficients left after adding, updating, substituting a
 * row, dividing, inverting and removing terms. They also cover how repeated adds merge, how a
 * near-zero value is handled, and how freed slots are reused.
 */
package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ArrayLinkedVariablesTest {
    private final Cache cache = new Cache();

    private SolverVariable variable(int id) {
        SolverVariable variable = new SolverVariable();
        variable.id = id;
        // Registering the variable under its id lets a lookup by id in the cache find it.
        cache.indexedVariables[id] = variable;
        return variable;
    }

    private ArrayRow row(SolverVariable defined) {
        ArrayRow row = new ArrayRow();
        row.variable = defined;
        row.variables = new ArrayLinkedVariables(row, cache);
        return row;
    }

    @Test
    public void rowOperationsGiveTheRightCoefficients() {
        SolverVariable x = variable(0), y = variable(1), z = variable(2);
        ArrayRow.RowVariables terms = row(null).variables;
        terms.addVariable(y, 1, true);
        terms.addVariable(x, 2, true);
        terms.updateVariable(z, 5);
        // updateVariable replaces the coefficient, so z ends at 4 rather than 9.
        terms.updateVariable(z, 4);
        // x comes first although y was added before it: terms are kept in id order, as the last
        // test also shows.
        assertSame(x, terms.getVariable(0));
        assertEquals(4f, terms.getValueFor(z), 0f);

        ArrayRow definition = row(x); // x = 3y + z
        definition.variables.addVariable(y, 3, true);
        definition.variables.addVariable(z, 1, true);
        // Substituting x = 3y + z into 2x + y + 4z gives y + 6y = 7y and 4z + 2z = 6z. The return
        // value is 2, the coefficient x had.
        assertEquals(2f, terms.updateFromRow(definition, true), 0f);
        assertFalse(terms.hasVariable(x));
        assertEquals(7f, terms.getValueFor(y), 0f);
        assertEquals(6f, terms.getValueFor(z), 0f);

        terms.divideByAmount(2);
        // Dividing by 2 gives 3.5y + 3z, and inverting gives -3.5y - 3z; position 0 holds y.
        terms.invert();
        assertEquals(-3.5f, terms.valueAt(0), 0f);
        assertEquals(-3f, terms.removeVariable(z, true), 0f);
        assertEquals(1, terms.size());
        // usageCount counts the term lists that hold a variable. x is in none now; y is in both
        // this list and the definition; z is left only in the definition.
        assertEquals(0, x.usageCount);
        assertEquals(2, y.usageCount);
        assertEquals(1, z.usageCount);
    }

    @Test
    public void addingToATermMergesAndDropsASumNearZero() {
        SolverVariable x = variable(0);
        ArrayRow.RowVariables terms = row(null).variables;
        terms.addVariable(x, 0.5f, true);
        terms.addVariable(x, 0.25f, true);
        assertEquals(0.75f, terms.getValueFor(x), 0f);
        assertEquals(1, terms.size());

        // 0.75 - 0.7495 leaves 0.0005, which an add treats as zero, so the term is dropped and x
        // is no longer used.
        terms.addVariable(x, -0.7495f, true);
        assertEquals(0, terms.size());
        assertEquals(0, x.usageCount);
    }

    @Test
    public void nearZeroIsDroppedOnAddButKeptOnUpdate() {
        SolverVariable x = variable(0);
        ArrayRow.RowVariables terms = row(null).variables;
        terms.addVariable(x, 0.0005f, true);
        assertEquals(0, terms.size());

        // Unlike an add, an update keeps 0.0005 exactly; only an update to 0 removes the term.
        terms.updateVariable(x, 0.0005f);
        assertEquals(0.0005f, terms.getValueFor(x), 0f);
        terms.updateVariable(x, 0);
        assertFalse(terms.hasVariable(x));
    }

    @Test
    public void aFullRowReusesFreedSlots() throws Exception {
        ArrayRow.RowVariables terms = row(null).variables;
        for (int id = 0; id < 8; id++) {
            terms.addVariable(variable(id), id + 1, true);
        }
        terms.removeVariable(cache.indexedVariables[3], true);
        terms.removeVariable(cache.indexedVariables[5], true);
        terms.addVariable(variable(9), 10, true);
        // Added out of id order, 9 before 8, yet the check below finds them sorted.
        terms.addVariable(variable(8), 9, true);

        java.lang.reflect.Field capacity = ArrayLinkedVariables.class.getDeclaredField("capacity");
        capacity.setAccessible(true);
        // Eight terms filled the list, and after two removals and two adds the capacity is still
        // 8: the freed slots were reused instead of the list growing.
        assertEquals(8, capacity.getInt(terms));
        int[] ids = {0, 1, 2, 4, 6, 7, 8, 9};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], terms.getVariable(i).id);
            assertEquals(ids[i] + 1, terms.valueAt(i), 0f);
        }
    }
}

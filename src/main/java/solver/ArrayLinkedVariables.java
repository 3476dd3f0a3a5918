/*
 * Holds one row's sparse coefficients, variable id to float, as a singly linked list threaded
 * through three parallel arrays. head is the first slot, and nextIndices chains the rest in
 * ascending id order. Insertions walk the list to merge or to find the predecessor, then take a
 * slot after tail, a slot freed by removeVariable (id -1) or a slot in arrays doubled in size.
 * Insertions call addToRow and raise usageCount; removals lower usageCount and call removeFromRow
 * when the caller's flag is set. Traversals stop at -1 or after currentSize steps, so both must
 * stay in step with the links.
 */
package solver;

import java.util.Arrays;

public class ArrayLinkedVariables implements ArrayRow.RowVariables {

    /**
     * Counts linked entries, not used slots, and bounds every traversal.
     */
    int currentSize = 0;
    private int  capacity = 8;
    private SolverVariable pivotCandidate = null;

    /**
     * The arrays start zero-filled, so -1 marks only slots freed by removeVariable. A slot never
     * used holds id 0 and is not found by the free-slot scan.
     */
    private int[] variableIds = new int[capacity];
    private int[] nextIndices = new int[capacity];

    private float[] values = new float[capacity];
    private static float epsilon = 1e-3f;

    private int head = -1; // first slot of the list, which is ordered by variable id
    private int tail = -1; // last slot handed out for insertion
    private boolean full = false; // Only when all the indices are used up, this is true.

    private final ArrayRow row;

    protected final Cache mCache;

    ArrayLinkedVariables(ArrayRow arrayRow, Cache cache) {
        row = arrayRow;
        mCache = cache;
    }

    /**
     * Positions are counted along the linked order from head, not by slot, so each call is linear.
     * An index at or past currentSize returns 0.
     */
    @Override
    public float valueAt(int index) {
        int counted = 0;
        int current = head; // start from the head
        while (current != -1 && counted < currentSize) {
            if (counted == index) {
                return this.values[current];
            }
            current = this.nextIndices[current]; // go to the currently next
            counted++;
        }
        return 0;
    }

    @Override
    public void addVariable(SolverVariable variable, float value, boolean addToRow) {
        // Coefficients within epsilon (1e-3) of zero are ignored entirely, so adding 0.0005
        // changes no slot, count or row link.
        if (!(value > -epsilon && value < epsilon)) {

            int curr;
            int count = 0;
            int previous = -1;

            curr = head;
            // An empty list always restarts in slot 0, whatever tail holds. tail still advances by
            // one unless full is set.
            if(curr == -1) {
                head = 0;
                values[head] = value;
                variableIds[head] = variable.id;
                nextIndices[head] = -1;
                variable.usageCount++;
                variable.addToRow(row);
                currentSize++;

                if (!full) {
                    tail++;
                    if (tail >= variableIds.length) {
                        full = true;
                        tail = variableIds.length - 1;
                    }
                }
                return;
            }

            while (curr != -1 && count < currentSize) {
                if (variableIds[curr] == variable.id) {
                    // This merges into an existing entry. A sum within epsilon snaps to 0 and the
                    // node is unlinked: 0.5 plus -0.4996 gives 0.0004, so the variable leaves the
                    // row. previous is the immediate predecessor here, because previous only moves
                    // past smaller ids in the sorted list.
                    float newValue = values[curr]+value;
                    if (newValue > -epsilon && newValue < epsilon) {
                        newValue = 0;
                    }
                    values[curr] = newValue;
                    if (newValue == 0) {
                        if (curr == head) {
                            head = nextIndices[curr];
                        } else {
                            nextIndices[previous] = nextIndices[curr];
                        }
                        if (addToRow) {
                            variable.removeFromRow(row);
                        }
                        if (full) {
                            tail = curr;
                        }
                        variable.usageCount--;

                        currentSize--;
                    }
                    return;
                }
                // Tracks the last smaller id so the new node goes right after it. previous stays
                // -1 when every id is larger, and the new node then becomes head.
                if (variableIds[curr] < variable.id) {
                    previous = curr;
                }
                curr = nextIndices[curr];
                count++;
            }

            // Slot choice is normally tail + 1. When full, tail is reused only if it was freed (id
            // -1). Otherwise the scan below looks for any freed slot, and if there is none the
            // arrays double. With capacity 8 and all 8 slots linked, the new entry lands in slot 8
            // of a 16-slot array and tail becomes 8.
            int availableIndice = tail + 1; // The next insertion point
            if (full) {
                availableIndice = tail;
                if(variableIds[tail] != -1) {
                    availableIndice = variableIds.length;
                }
            }

            if(availableIndice >= variableIds.length && currentSize < variableIds.length) {
                // WARNING: this loop only works if add/remove keep a maximum at currentSize in order to insert or remove.
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        availableIndice = i;
                        break;
                    }
                }
            }
            if (availableIndice >= variableIds.length) {
                availableIndice = variableIds.length;
                capacity *= 2;
                full = false;
                tail = availableIndice - 1;
                values = Arrays.copyOf(values, capacity);
                variableIds = Arrays.copyOf(variableIds, capacity);
                nextIndices = Arrays.copyOf(nextIndices, capacity);
            }
            variableIds[availableIndice] = variable.id;
            values[availableIndice] = value;
            if (previous != -1) {
                // Insert into the sorted list in middle or end
                nextIndices[availableIndice] = nextIndices[previous];
                nextIndices[previous] = availableIndice;
            } else {
                nextIndices[availableIndice] = head; // The current head index
                head = availableIndice; // becomes the new head
            }
            variable.usageCount++;
            variable.addToRow(row);
            currentSize++;

            // full is set once tail would run past the end. From then on tail moves only when a
            // removal frees a slot or the arrays double.
            if (!full) {
                tail++;
            }
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
        }
    }

    @Override
    public final float getValueFor(SolverVariable variable) {
        int curr;
        int count;

        curr = head;
        count = 0;
        while (curr != -1 && count < currentSize) {
            if (variableIds[curr] == variable.id) {
                return values[curr];
            }
            curr = nextIndices[curr];
            count++;
        }
        return 0;
    }

    /**
     * Only row membership is undone here. usageCount and the stored ids are left as they are, and
     * resetting head, tail and full makes the next insertion start again at slot 0. Variables are
     * looked up by id in mCache.indexedVariables, and a null entry is skipped.
     */
    @Override
    public final void clear() {
        int curr;
        int count;

        curr = head;
        count = 0;
        while (curr != -1 && count < currentSize) {
            SolverVariable variable = mCache.indexedVariables[variableIds[curr]];
            if (variable != null) {
                variable.removeFromRow(row);
            }
            curr = nextIndices[curr];
            count++;
        }
        head = -1;
        tail = -1;
        full = false;
        currentSize = 0;
    }

    /**
     * This sets the value instead of summing it. An exact 0 removes the entry and calls
     * removeFromRow, while any other value is stored, even one below epsilon. Overwriting an
     * existing entry leaves usageCount and row links unchanged. New entries follow the same slot
     * and ordering rules as addVariable.
     */
    @Override
    public final void updateVariable(SolverVariable variable, float value) {
        if (value == 0) {
            removeVariable(variable, true);
            return;
        }

        int curr;
        int count;
        int previous = -1;

        curr = head;
        if(curr == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(row);
            currentSize++;

            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }

        count = 0;
        while (curr != -1 && count < currentSize) {
            if (variableIds[curr] == variable.id) {
                values[curr] = value;
                return;
            }
            if (variableIds[curr] < variable.id) {
                previous = curr;
            }
            curr = nextIndices[curr];
            count++;
        }

        int availableIndice = tail + 1; // The next insertion point
        if (full) {
            availableIndice = tail;
            if(variableIds[tail] != -1) {
                availableIndice = variableIds.length;
            }
        }

        if(availableIndice >= variableIds.length && currentSize < variableIds.length) {
            // WARNING: this loop only works if add/remove keep a maximum at currentSize in order to insert or remove.
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    availableIndice = i;
                    break;
                }
            }
        }
        if (availableIndice >= variableIds.length) {
            availableIndice = variableIds.length;
            capacity *= 2;
            full = false;
            tail = availableIndice - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableIndice] = variable.id;
        values[availableIndice] = value;
        if (previous != -1) {
            // Insert into the sorted list in middle or end
            nextIndices[availableIndice] = nextIndices[previous];
            nextIndices[previous] = availableIndice;
        } else {
            nextIndices[availableIndice] = head; // The current head index
            head = availableIndice; // becomes the new head
        }
        variable.usageCount++;
        variable.addToRow(row);
        currentSize++;

        if (!full) {
            tail++;
        }
        // full is also set as soon as the linked entries fill the array, so the next insertion
        // checks tail instead of tail + 1.
        if (currentSize >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public int size() {
        return currentSize;
    }

    /**
     * Substitutes fromRow into this row. It reads this row's coefficient v of fromRow.variable,
     * removes that term, then adds each of fromRow's coefficients times v, merging with existing
     * terms. Example: with x at 2 and fromRow.variables holding a:3 and b:1, the row loses x and
     * gains 6 on a and 2 on b. If x is absent, v is 0 and every scaled term is ignored, so the row
     * is unchanged. Returns v.
     */
    @Override
    public float updateFromRow(ArrayRow fromRow, boolean updateFromWrapper) {
        float value = getValueFor(fromRow.variable);
        removeVariable(fromRow.variable, updateFromWrapper);
        ArrayRow.RowVariables definition = fromRow.variables;
        int count = definition.size();
        for (int i = 0; i < count; i++) {
            SolverVariable variable = definition.getVariable(i);
            float referenceValue = definition.getValueFor(variable);
            float scaleValue = referenceValue * value;
            addVariable(variable, scaleValue, updateFromWrapper);
        }
        return value;
    }

    /**
     * Walks to the index-th linked node and maps its id back through mCache.indexedVariables.
     * Returns null past the end.
     */
    @Override
    public SolverVariable getVariable(int index) {
        int counted = 0;
        int current = head;
        while (current != -1 && counted < currentSize) {
            if (counted == index) {
                return mCache.indexedVariables[variableIds[current]];
            }
            current = this.nextIndices[current]; // go to the currently next
            counted++;
        }
        return null;
    }

    /**
     * Returns the removed coefficient, or 0 when the variable is absent. usageCount drops even
     * when removeFromDefinition is false, which only skips removeFromRow. previous follows every
     * node, so it is always curr's predecessor when the match is unlinked.
     */
    @Override
    public final float removeVariable(SolverVariable variable, boolean removeFromDefinition) {
        if (pivotCandidate == variable) {
            pivotCandidate = null;
        }

        int curr = head;
        if (curr == -1) {
            return 0;
        }

        int count = 0;
        int previous = -1;
        while (curr != -1 && count < currentSize) {
            if (variableIds[curr] == variable.id) {
                if (curr == head) {
                    head = nextIndices[curr];
                } else {
                    nextIndices[previous] = nextIndices[curr];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(row);
                }
                variable.usageCount--;
                currentSize--;
                variableIds[curr] = -1; // mark the slot as free
                // When full, tail points at the freed slot so the next insertion reuses it
                // directly.
                if (full) {
                    tail = curr;
                }
                return values[curr];
            }
            previous = curr;
            curr = nextIndices[curr];
            count++;
        }
        return 0;
    }

    @Override
    public boolean hasVariable(SolverVariable v) {
        int curr = head;
        if (curr == -1) {
            return false;
        }
        int count = 0;
        while (curr != -1 && count < currentSize) {
            if (variableIds[curr] == v.id) {
                return true;
            }
            curr = nextIndices[curr]; // go to the currently next
            count++;
        }
        return false;
    }

    /**
     * Scales every linked coefficient in place. Amount 0 yields infinities or NaN under float
     * rules, and no entry is dropped even if it shrinks below epsilon.
     */
    @Override
    public void divideByAmount(float amount) {
        int count = 0;
        int current = head;
        while (current != -1 && count < currentSize) {
            values[current] /= amount;
            current = nextIndices[current]; // go to the currently next
            count++;
        }
    }

    @Override
    public void invert() {
        int count = 0;
        int current = head;
        while (current != -1 && count < currentSize) {
            values[current] *= -1;
            current = nextIndices[current]; // go to the currently next
            count++;
        }
    }

    /**
     * Lists entries in linked order as " -> value : variable"; an empty list gives an empty
     * string.
     */
    @Override
    public String toString() {
        int curr;
        int count;
        String result = "";

        curr = head;
        count = 0;
        while (curr != -1 && count < currentSize) {
            result += " -> ";
            result += values[curr] + " : ";
            result += mCache.indexedVariables[variableIds[curr]];

            curr = nextIndices[curr];
            count++;
        }
        return result;
    }

}

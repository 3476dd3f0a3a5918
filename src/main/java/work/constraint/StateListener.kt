package work.constraint;

import androidx.work.impl.model.WorkSpec;

/**
 * A single-method interface, so a lambda can be used as a listener.
 */
fun interface StateListener {

    /**
     * Receives a new [ConstraintState] for the given item.
     *
     * @param workSpec      the item the state belongs to
     * @param state         the new [ConstraintState]
     */
    fun onStateChanged(workSpec: WorkSpec, state: ConstraintState)
}

/*
 * A sealed state that says constraints are met, or not met with an integer reason.
 */
package work.constraint;

sealed class ConstraintState {

    data class ConstraintsNotMet(val reason: Int) : ConstraintState()

    object ConstraintsMet : ConstraintState()

}

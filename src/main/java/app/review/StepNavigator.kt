/*
 * Asks the implementer to move to the given Step.
 */
package app.review

interface StepNavigator {

    fun navigateTo(step: Step)
}

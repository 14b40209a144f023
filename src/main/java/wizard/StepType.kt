/*
 * Lists the five kinds of wizard step in declaration order.
 */
package wizard

enum class StepType {
    METHOD,
    SELECTION,
    EDIT,
    REVIEW,
    CONFIRMATION
}

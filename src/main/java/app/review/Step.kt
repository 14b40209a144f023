/*
 * Lists three steps, edit, review and confirmation, as enum constants.
 */
package app.review

enum class Step {
    EDIT, REVIEW, CONFIRMATION
}

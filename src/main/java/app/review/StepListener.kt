/*
 * Receives a retry request and whether a submit action should be enabled.
 */
package app.review

interface StepListener {

    fun onRetry()

    fun setSubmitEnabled(submitEnabled: Boolean)
}

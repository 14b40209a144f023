package io.gallero.sdk.ui.view.base

/**
 * A screen part that can be cancelled by the user; the activity ends with RESULT_CANCELED.
 */
interface Cancelable {
    fun cancel()
}

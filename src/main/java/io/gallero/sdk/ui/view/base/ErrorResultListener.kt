package io.gallero.sdk.ui.view.base

/**
 * Interface for finish error result with permission error.
 */
interface ErrorResultListener {

    /**
     * Finishes with a permission error result.
     */
    fun finishWithPermissionError()

}

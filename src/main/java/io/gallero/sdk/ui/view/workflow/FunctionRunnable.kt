/*
 * Adapts a Kotlin lambda to Runnable, so that run invokes the wrapped action.
 */
package io.gallero.sdk.ui.view.workflow

internal class FunctionRunnable(
    private val action: () -> Unit
) : Runnable {

    override fun run() {
        action.invoke()
    }
}

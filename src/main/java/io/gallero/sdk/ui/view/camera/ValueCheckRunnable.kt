/*
 * Wraps a no-argument function as a Runnable; run invokes it and discards its result.
 */
package io.gallero.sdk.ui.view.camera

import kotlin.jvm.functions.Function0

internal class ValueCheckRunnable(
    private val source: Function0<*>
) : Runnable {

    override fun run() {
        source()
    }
}

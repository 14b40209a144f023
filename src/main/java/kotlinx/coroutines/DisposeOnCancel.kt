package kotlinx.coroutines

/**
 * Cancel handler that calls [y0_2.d] on [handle] when invoked.
 */
private class DisposeOnCancel(private val handle: y0_2) : k_2() {
    /**
     * The cause is ignored, so any invocation disposes the handle.
     */
    override fun invoke(cause: Throwable?) {
        handle.d()
    }
    override fun toString(): String = "DisposeOnCancel[$handle]"
}

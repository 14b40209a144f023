package kotlinx.coroutines

import coroutinestart.CoroutineStarter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Coroutine whose body is created up front and started cancellably in [s0].
 */
private class z1_2(
    parentContext: CoroutineContext,
    block: suspend k0_2.() -> Unit
) : i2_2(parentContext, false) {
    /**
     * The body is created here without interception and runs only once s0 starts it cancellably.
     */
    private val c = block.createCoroutineUnintercepted(this, this)

    override fun s0() {
        CoroutineStarter.startCancellable(c, this)
    }
}

package kotlinx.coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Holds an exceptional cause together with a flag that can be marked handled once.
 *
 * @param cause the exceptional cause.
 */
public open class x_2(
    cause: Throwable,
    handled: Boolean = false
) {
    @JvmField public val a: Throwable = cause

    /**
     * Stored as an Int, not a Boolean, so the field updater can compare-and-set it; 1 means
     * handled.
     */
    @Volatile
    private var _handled: Int = if (handled) 1 else 0

    /**
     * Returns `true` if this state was marked handled, or `false` otherwise.
     */
    public fun a(): Boolean = _handled != 0

    /**
     * Marks this state handled; returns `false` if it already was.
     */
    public fun b(): Boolean = b.compareAndSet(this, 0, 1)

    public override fun toString(): String =
            "${this::class.java.simpleName}[$a]"

    private companion object {
        /**
         * The updater finds the field by the name "_handled", so renaming that field breaks it at
         * runtime.
         */
        private val b = AtomicIntegerFieldUpdater.newUpdater(x_2::class.java, "_handled")
    }
}

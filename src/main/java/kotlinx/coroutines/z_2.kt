package kotlinx.coroutines

// List node that is also a handler taking a Throwable.
@OptIn(InternalCoroutinesApi::class)
internal abstract class z_2 : kotlinx.coroutines.internal.LockFreeLinkedListNode(), ((Throwable) -> Unit) {
    /**
     * Takes a nullable cause, unlike the Throwable the function type accepts.
     */
    abstract fun F(cause: Throwable?)
}

/*
 * Static accessors for coroutine dispatchers: a() returns Dispatchers.Default, b() returns
 * Dispatchers.IO, c() returns Dispatchers.Main.
 */
package kotlinx.coroutines

public object x0_2 {
    private val b: CoroutineDispatcher = Dispatchers.Default
    private val c: CoroutineDispatcher = Dispatchers.Unconfined
    private val d: CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    public fun a(): CoroutineDispatcher = b

    @JvmStatic
    public fun b(): CoroutineDispatcher = d

    @JvmStatic
    public fun c(): MainCoroutineDispatcher = Dispatchers.Main
}

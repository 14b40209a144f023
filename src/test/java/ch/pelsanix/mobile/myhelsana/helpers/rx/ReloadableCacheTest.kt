/*
 * Tests for ReloadableCache, driven by a loader that records each call's reload flag and emits
 * "data N", where N counts the loads so far, or fails while failNext is set. Results arrive as
 * RxResult Next or Error values. Each test reads how many times the loader ran from those numbers
 * and flags.
 */
package ch.pelsanix.mobile.myhelsana.helpers.rx

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The repositories' caching: get() answers from the held value, observe() and reload() load, each follows later loads and updates. */
class ReloadableCacheTest {
    private val loads = mutableListOf<Boolean>()
    private var failNext = false
    /**
     * The loader gets true when a reload is asked for; N counts every call, failed ones included.
     */
    private val cache = ReloadableCache { reload ->
        loads.add(reload)
        if (failNext) Observable.error(IllegalStateException("offline")) else Observable.just("data ${loads.size}")
    }

    /**
     * blockingFirst waits for the first result, then disposes the subscription.
     */
    private fun Observable<RxResult<String>>.first() = blockingFirst()

    /**
     * The cast throws if any result is an Error.
     */
    private fun values(results: List<RxResult<String>>) = results.map { (it as RxResult.Next).value }

    @Test
    fun getLoadsOnceAndReloadBypassesTheCache() {
        assertEquals("data 1", (cache.get().first() as RxResult.Next).value)
        assertEquals("data 1", (cache.get().first() as RxResult.Next).value)
        assertEquals("data 2", (cache.reload().first() as RxResult.Next).value)
        // The second get ran no load; only reload passed true.
        assertEquals(listOf(false, true), loads)
        cache.clear()
        assertEquals("data 3", (cache.get().first() as RxResult.Next).value)
    }

    @Test
    fun aFailedLoadIsAnErrorResultAndIsNotCached() {
        failNext = true
        val error = cache.get().first()
        assertTrue(error is RxResult.Error && error.throwable.message == "offline")
        failNext = false
        // The failed attempt counted as load 1, so the first load that succeeds yields "data 2".
        assertEquals("data 2", (cache.get().first() as RxResult.Next).value)
    }

    @Test
    fun getFollowsLaterUpdatesAndLoads() {
        val got = cache.get().test()
        cache.update("edited")
        cache.reload().first()
        assertEquals(listOf("data 1", "edited", "data 2"), values(got.values()))
        assertEquals("data 2", (cache.get().first() as RxResult.Next).value)
    }

    @Test
    fun observeLoadsTheCurrentDataThoughAValueIsHeld() {
        cache.get().first()
        cache.update("edited")
        val seen = cache.observe().test()
        assertEquals(listOf("data 2"), values(seen.values()))
        // observe ran a second non-reload load, even though "edited" was held.
        assertEquals(listOf(false, false), loads)
        cache.update("edited again")
        assertEquals(listOf("data 2", "edited again"), values(seen.values()))
    }
}

package ch.pelsanix.mobile.myhelsana.helpers.rx

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The repositories' caching: load once, reload on demand, errors as results, updates reach observers. */
class ReloadableCacheTest {
    private val loads = mutableListOf<Boolean>()
    private var failNext = false
    private val cache = ReloadableCache { reload ->
        loads.add(reload)
        if (failNext) Observable.error(IllegalStateException("offline")) else Observable.just("data ${loads.size}")
    }

    private fun Observable<RxResult<String>>.first() = blockingFirst()

    @Test
    fun getLoadsOnceAndReloadBypassesTheCache() {
        assertEquals("data 1", (cache.get().first() as RxResult.Next).value)
        assertEquals("data 1", (cache.get().first() as RxResult.Next).value)
        assertEquals("data 2", (cache.reload().first() as RxResult.Next).value)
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
        assertEquals("data 2", (cache.get().first() as RxResult.Next).value)
    }

    @Test
    fun observersSeeLoadsAndUpdates() {
        val seen = cache.observe().test()
        cache.update("edited")
        seen.assertValueCount(2)
        assertEquals("edited", (seen.values()[1] as RxResult.Next).value)
    }
}

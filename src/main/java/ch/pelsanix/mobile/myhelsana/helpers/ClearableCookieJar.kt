package ch.pelsanix.mobile.myhelsana.helpers

/**
 * Implementations provide clear() in addition to everything okhttp3.o_2 requires.
 */
interface ClearableCookieJar : okhttp3.o_2 {
    fun clear()
}

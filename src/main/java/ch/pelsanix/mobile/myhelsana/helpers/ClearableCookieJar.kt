package ch.pelsanix.mobile.myhelsana.helpers

/**
 * Implementations provide clear() in addition to everything okhttp3.CookieJar requires.
 */
interface ClearableCookieJar : okhttp3.CookieJar {
    fun clear()
}

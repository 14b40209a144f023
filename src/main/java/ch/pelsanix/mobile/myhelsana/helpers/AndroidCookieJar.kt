/*
 * Keeps OkHttp cookies in an in-memory set cache and copies each saved cookie into the shared
 * WebView CookieManager, so both stacks share one session; clear() empties both stores. Requests
 * read only from the cache, never from CookieManager.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import android.webkit.CookieManager
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import okhttp3.Cookie
import okhttp3.HttpUrl

class AndroidCookieJar : ClearableCookieJar {
    private val cookieCache = SetCookieCache()

    /**
     * Looked up again on each access; any exception from getInstance yields null, and callers then
     * skip the WebView side without error.
     */
    private val cookieManager: CookieManager?
        get() {
            return try {
                CookieManager.getInstance()?.apply {
                    setAcceptCookie(true)
                }
            } catch (e: Exception) {
                null
            }
        }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = ArrayList<Cookie>()
        val iterator: MutableIterator<Cookie> = cookieCache.iterator()
        while (iterator.hasNext()) {
            val currentCookie = iterator.next()
            // Expired cookies are dropped from the cache and not sent.
            if (currentCookie.expiresAt < System.currentTimeMillis()) {
                iterator.remove()
            } else if (currentCookie.matches(url)) {
                cookies.add(currentCookie)
            }
        }
        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieCache.addAll(cookies)
        cookieManager?.let { manager ->
            for (cookie in cookies) {
                // Each cookie is written under the full response URL in its Set-Cookie string
                // form.
                manager.setCookie(url.toString(), cookie.toString())
            }
        }
    }

    override fun clear() {
        cookieCache.clear()
        cookieManager?.run {
            // Removal runs asynchronously with no callback; flush then persists the store.
            removeAllCookies(null)
            flush()
        }
    }
}

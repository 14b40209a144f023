package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/**
 * Stand-in for PersistentCookieJar's SetCookieCache (com.github.franmontiel:PersistentCookieJar, not served by any
 * registry here): the cookies in memory, where a new cookie replaces the one with the same name, domain and path.
 */
class SetCookieCache : Iterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        for (cookie in newCookies) cookies["${cookie.name}|${cookie.domain}|${cookie.path}"] = cookie
    }

    fun clear() = cookies.clear()

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()
}

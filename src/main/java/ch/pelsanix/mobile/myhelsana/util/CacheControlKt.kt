/*
 * Adds Cache-Control max-age=0 when reload is true so caches revalidate; otherwise it adds no
 * headers.
 */
package ch.pelsanix.mobile.myhelsana.util

import ch.pelsanix.mobile.traverson.Traverson

fun Traverson.RequestBuilder.setReloadHeader(reload: Boolean) = withHeaders(
    if (reload)
        mapOf(
            "Cache-Control" to "max-age=0"
        )
    else
        mapOf()
)

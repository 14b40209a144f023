/*
 * Builds a Picasso Downloader on the OkHttpClient from the Koin-injected holder. The holder is
 * resolved lazily on the first call, and every call creates a new downloader.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import com.squareup.picasso.Downloader
import com.squareup.picasso.OkHttp3Downloader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PicassoProvider : KoinComponent {
    private val clientLazy: Lazy<OkHttpClientHolder> = inject()

    private fun getClientHolder(): OkHttpClientHolder = clientLazy.value

    fun getPicasso(): Downloader {
        return OkHttp3Downloader(getClientHolder().getClient())
    }
}

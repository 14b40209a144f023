/*
 * Hands out the single OkHttpClient it was constructed with.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent

class OkHttpClientHolder(private val client: OkHttpClient) : KoinComponent {
    fun getClient(): OkHttpClient = client
}

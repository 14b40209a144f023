/*
 * Watches responses for a read-replica flag and signals it through a single event shared by all
 * instances.
 */
package ch.pelsanix.mobile.myhelsana.interceptor

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import okhttp3.Interceptor
import okhttp3.Response

class ReadReplicaInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // If the header is missing, the value is null, and any text other than "true" (case
        // ignored) gives false, so neither posts the event.
        val menstruationsOnly = response.header("myh-readreplica")?.toBoolean()
        if (menstruationsOnly == true) {
            readReplicaEvent.postNullValue()
        }
        return response
    }

    companion object {
        /**
         * Lives in the companion object, so every interceptor instance posts to the same
         * observable event.
         */
        private val readReplicaEvent = SingleEventLiveData<Void>()

        fun getReadReplicaEvent() = readReplicaEvent
    }
}

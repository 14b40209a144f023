// Stand-in for Firebase Performance's OkHttp wrapper (com.google.firebase:firebase-perf), a Google
// monitoring service that is not rebuilt here: it runs the call on OkHttp and records nothing.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}

package net.ralmero

import okhttp3.ConnectionSpec
import okhttp3.internal.intersect

/**
 * Returns the intersection of the socket's enabled cipher suites and the cipher suites selected by a
 * [ConnectionSpec].
 */
fun ConnectionSpec.intersectCipherSuites(
    socketEnabledCipherSuites: Array<String>
): Array<String> {
    // A null cipherSuites means the spec accepts every enabled suite.
    val specCipherSuites = cipherSuites?.map { it.javaName }?.toTypedArray()
    return if (specCipherSuites != null) {
        // Keeps suites present in both lists, matched by name without the TLS_/SSL_ prefix.
        socketEnabledCipherSuites.intersect(specCipherSuites, compareBy { it.drop(4) })
    } else {
        // No preferred cipher suites were specified. Use all enabled cipher suites.
        socketEnabledCipherSuites
    }
}

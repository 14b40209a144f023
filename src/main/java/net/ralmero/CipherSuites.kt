package net.ralmero

import okhttp3.CipherSuite
import okhttp3.ConnectionSpec

/**
 * Returns the intersection of the socket's enabled cipher suites and the cipher suites selected by a
 * [ConnectionSpec].
 */
fun ConnectionSpec.intersectCipherSuites(
    socketEnabledCipherSuites: Array<String>
): Array<String> {
    // A null d() means the spec accepts every enabled suite.
    return if (d() != null) {
        // Keeps suites present in both lists, matched by CipherSuite.b.c().
        socketEnabledCipherSuites.intersect(d(), CipherSuite.b.c())
    } else {
        // No preferred cipher suites were specified. Use all enabled cipher suites.
        socketEnabledCipherSuites
    }
}

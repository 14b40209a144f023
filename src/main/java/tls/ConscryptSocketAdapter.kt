/*
 * Reads and sets ALPN protocols on Conscrypt sockets through the static Conscrypt API. The factory
 * creates an adapter only when OkHttp's ConscryptPlatform reports support and the socket is a
 * Conscrypt socket. The adapter's own checks test only the socket.
 */
package tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform as ConscryptSupport
import okhttp3.internal.platform.Platform as TlsPlatform

/** Socket adapter for Conscrypt sockets. */
internal class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean =
        Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        if (isSupported(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }

    override fun isSupportedOnPlatform(): Boolean =
        ConscryptSupport.isSupported

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            // Enables session tickets on the socket before its ALPN list is set.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            // OkHttp's alpnProtocolNames drops HTTP/1.0 and maps the rest to names, e.g. HTTP_2
            // and HTTP_1_1 become "h2" and "http/1.1".
            Conscrypt.setApplicationProtocols(sslSocket, TlsPlatform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        val factory: DelegatingSocketAdapter.Factory = object : DelegatingSocketAdapter.Factory {
            override fun isSupported(sslSocket: SSLSocket): Boolean =
                ConscryptSupport.isSupported && Conscrypt.isConscrypt(sslSocket)

            override fun create(sslSocket: SSLSocket): SocketAdapter =
                ConscryptSocketAdapter()
        }
    }
}

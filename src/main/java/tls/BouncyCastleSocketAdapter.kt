/*
 * Reads and sets the negotiated ALPN protocol on Bouncy Castle JSSE sockets. The factory creates
 * an adapter only when Bouncy Castle is supported and the socket is a BCSSLSocket.
 * DelegatingSocketAdapter relies on that check before calling the other methods.
 */
package tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import platform.BouncyCastleSupport
import platform.TlsPlatform

/** Socket adapter for Bouncy Castle JSSE sockets. */
internal class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket) =
        sslSocket is BCSSLSocket

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Casts without checking, so callers must pass a BCSSLSocket.
        val applicationProtocol = (sslSocket as BCSSLSocket).applicationProtocol
        // An empty name, like a missing one, means no protocol was negotiated and yields null.
        return if (applicationProtocol == null || applicationProtocol == "") null else applicationProtocol
    }

    override fun isSupportedOnPlatform(): Boolean =
        BouncyCastleSupport.isSupported

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            // Reads the socket parameters, replaces their application protocol list and writes the
            // whole object back.
            val sslParameters = (sslSocket as BCSSLSocket).parameters
            sslParameters.applicationProtocols = TlsPlatform.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.parameters = sslParameters
        }
    }

    companion object {
        val factory: DelegatingSocketAdapter.Factory = object : DelegatingSocketAdapter.Factory {
            override fun isSupported(sslSocket: SSLSocket): Boolean =
                BouncyCastleSupport.isSupported && sslSocket is BCSSLSocket

            override fun create(sslSocket: SSLSocket): SocketAdapter =
                BouncyCastleSocketAdapter()
        }
    }
}

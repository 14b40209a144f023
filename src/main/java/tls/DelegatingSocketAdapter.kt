/*
 * Wraps a factory and creates the real adapter lazily, the first time a socket the factory
 * supports arrives. After that, the same delegate serves every later socket, because
 * selectDelegate does not re-check support once a delegate exists. Until then, calls on
 * unsupported sockets do nothing or return null.
 */
package tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/** A socket adapter that can use optional feature if available. */
internal class DelegatingSocketAdapter(
    private val socketAdapterFactory: Factory
) : SocketAdapter {
    private var delegate: SocketAdapter? = null

    /**
     * Synchronized so that concurrent first calls create only one delegate.
     */
    @Synchronized
    private fun selectDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.isSupported(sslSocket)) {
            delegate = socketAdapterFactory.create(sslSocket)
        }

        return delegate
    }

    override fun isSupported(sslSocket: SSLSocket): Boolean =
        socketAdapterFactory.isSupported(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        selectDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun isSupportedOnPlatform(): Boolean = true

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        selectDelegate(sslSocket)?.configureProtocols(sslSocket, hostname, protocols)
    }

    /** Factory of socket adapter. */
    interface Factory {
        fun isSupported(sslSocket: SSLSocket): Boolean
        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}

package tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/** Adapter that reads and configures the ALPN protocols of an SSL socket. */
public interface SocketAdapter {

    /**
     * isSupported judges one socket; isSupportedOnPlatform judges the whole runtime.
     */
    public fun isSupported(sslSocket: SSLSocket): Boolean

    public fun getSelectedProtocol(sslSocket: SSLSocket): String?

    public fun isSupportedOnPlatform(): Boolean

    public fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}

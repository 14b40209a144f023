/*
 * An IOException that HalResource throws when the JSON tree has an unexpected shape.
 */
package ch.pelsanix.mobile.traverson

import java.io.IOException

class TraversonException(message: String, root: Throwable? = null) : IOException(message, root)

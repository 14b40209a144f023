/*
 * An IOException subclass carrying a message and an optional cause.
 */
package ch.pelsanix.mobile.traverson

import java.io.IOException

class RelationNotFoundException(message: String, root: Throwable? = null) : IOException(message, root)

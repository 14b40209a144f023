/*
 * Gives a directory for composer work files and a way to clear it.
 */
package app.composer

import java.io.File

interface ComposerCache {

    val directory : File

    fun clear()
}

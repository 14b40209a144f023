/*
 * Keeps the composer cache in a "composer" folder under the context's cache directory; clear
 * deletes that folder with all its contents.
 */
package app.composer

import android.content.Context
import java.io.File

class ContextComposerCache internal constructor(private val context: Context) : ComposerCache {

    override val directory: File
        get() = context.cacheDir.resolve("composer")

    override fun clear() {
        directory.deleteRecursively()
    }

    internal companion object
}

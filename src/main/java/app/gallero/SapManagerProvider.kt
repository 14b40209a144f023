/*
 * Exposes GalleroSdkHolder's current SapManager through a javax.inject Provider; each get call
 * reads the holder again instead of caching the manager.
 */
package app.gallero

import android.app.Application
import io.gallero.sap.SapManager
import javax.inject.Provider

class SapManagerProvider(private val context: Application) : Provider<SapManager> {

    /**
     * This throws IllegalStateException until GalleroSdkHolder.initialize has run.
     */
    override fun get(): SapManager {
        return GalleroSdkHolder.getSapManager()
    }
}

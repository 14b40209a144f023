package app.gallero

import android.app.Application
import io.gallero.sap.SapManager
import app.inject.InstanceProvider

class SapManagerProvider(private val context: Application) : InstanceProvider<SapManager> {

    /**
     * This throws IllegalStateException until GalleroSdkHolder.initialize has run.
     */
    override fun get(): SapManager {
        return GalleroSdkHolder.getSapManager()
    }
}

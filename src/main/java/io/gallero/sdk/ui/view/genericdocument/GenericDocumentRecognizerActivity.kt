/*
 * Activity that hosts the generic document camera: it supplies a fragment built from the scanner
 * configuration, uses a DefaultActivityConfig as its permission checker, and exposes a lazily
 * built AppComponent2 through ValueHolder.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.annotation.SuppressLint
import android.os.Bundle
import app.di6.AppComponent
import app.di6.AppComponent2
import app.util.holder.ValueHolder
import config.DefaultActivityConfig
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.base.PermissionStatusProvider
import java.io.Serializable

/**
 * The activity that provides the UI for the recognition of documents.
 */
class GenericDocumentRecognizerActivity : BaseGenericDocumentCameraActivity(), ValueHolder<AppComponent2> {

    override fun createCameraFragment(scannerConfiguration: Map<String, Serializable>): BaseGenericDocumentCameraFragment {
        return GenericDocumentFragment.newInstance(scannerConfiguration)
    }

    private val presenter: PermissionStatusProvider = DefaultActivityConfig()

    /**
     * onCreate delegates wholly to onCreateWithPermissionCheck instead of calling super here,
     * hence the lint suppression.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) = onCreateWithPermissionCheck(savedInstanceState)

    override val permissionChecker: PermissionStatusProvider get() = presenter

    override val value: AppComponent2 get() = getComponent()

    private fun getComponent(): AppComponent2 {
        return componentLazy.value
    }

    companion object {
    }

    /**
     * Built on the first read of value and then reused for this activity instance; it reads
     * application, so it must not be reached before the activity is attached.
     */
    private val componentLazy = lazy {
        AppComponent
            .builder()
            .setAppModule(
                GalleroSdkComponents(application).component
            )
            .build()
    }
}

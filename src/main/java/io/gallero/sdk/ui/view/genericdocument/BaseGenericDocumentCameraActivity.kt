/*
 * Hosts the generic document camera fragment. On first creation it copies the recognized entries
 * of the intent's "CUSTOM_CONFIGURATION" bundle into a map, lets the subclass build the fragment
 * from it, and adds that fragment under a fixed tag. After recreation it finds the existing
 * fragment by the same tag instead. Back presses, permission results and the final scan result are
 * all passed on to that fragment, so cameraFragment has to be assigned in setupContent before any
 * of them arrive.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.os.Bundle
import app.result.ResultWrapper
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.view.base.BaseUiActivity
import io.gallero.sdk.ui.view.genericdocument.configuration.ConfigurationKey
import ch.pelsanix.myPelsanix.R
import java.io.Serializable

abstract class BaseGenericDocumentCameraActivity : BaseUiActivity() {

    /**
     * Assigned in both branches of setupContent, and every other method here dereferences it.
     */
    private lateinit var cameraFragment: BaseGenericDocumentCameraFragment
    override fun setupContent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_document_camera)

        // With saved state the fragment manager has already re-attached the fragment, so adding it
        // again would give a second copy; it is looked up by tag instead.
        if (savedInstanceState == null) {
            cameraFragment = createCameraFragment(
                intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { configurationBundle ->
                    HashMap<String, Serializable>().apply {
                        // Only keys listed in ConfigurationKey are copied, and entries whose value
                        // is null are skipped. A missing bundle gives an empty map.
                        ConfigurationKey.values()
                            .filter { configurationBundle.containsKey(it.key) }
                            .forEach { param ->
                                configurationBundle.getSerializable(param.key)?.let { put(param.key, it) }
                            }
                    }
                } ?: mutableMapOf()
            )
            // This tag has to match the one used for the lookup in the restore branch.
            addFragment(R.id.cameraFragmentContainer, cameraFragment, "GenericDocumentCameraFragmentTAG")
        } else {
            cameraFragment =
                supportFragmentManager.findFragmentByTag("GenericDocumentCameraFragmentTAG") as BaseGenericDocumentCameraFragment
        }
    }

    override fun onBackPressed() {
        // While the field list is expanded, back only collapses it, so the screen stays open.
        if (!cameraFragment.collapseBottomSheet()) {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        cameraFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The map passed in holds only keys known to ConfigurationKey.
     */
    abstract fun createCameraFragment(scannerConfiguration: Map<String, Serializable>): BaseGenericDocumentCameraFragment

    /**
     * Called from the fragment when scanning finishes; the fragment then sets the result and
     * finishes this activity.
     */
    internal fun forwardResult(resultDocumentIds: List<ResultWrapper<GenericDocument>>) {
        cameraFragment.finishWithResult(resultDocumentIds)
    }
}

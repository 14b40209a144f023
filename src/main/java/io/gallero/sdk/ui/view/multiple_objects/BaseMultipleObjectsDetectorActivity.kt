/*
 * Hosts a detector fragment and hands its results back to the caller. On a fresh start it copies
 * the configuration entries named by ConfigKey from the launching intent into a map. It then asks
 * the subclass to build the fragment from that map and adds it under a fixed tag. After recreation
 * it finds the existing fragment by that tag instead. Permission results go on to the fragment,
 * and finishWithResult returns the pages as an array extra.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import config.ConfigKey
import io.gallero.sdk.ui.view.base.BaseUiActivity
import ch.pelsanix.myPelsanix.R
import app.scan.Page
import java.io.Serializable

/**
 * Activity containing [BaseMultipleObjectsDetectorFragment].
 */

abstract class BaseMultipleObjectsDetectorActivity : BaseUiActivity() {

    /**
     * Assigned on both branches of setupContent and read by onRequestPermissionsResult.
     */
    private lateinit var fragment: BaseMultipleObjectsDetectorFragment

    override fun setupContent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiple_objects_detector)

        // Only a fresh start builds a fragment, because on recreation the fragment manager
        // restores the old one and adding another would duplicate it.
        if (savedInstanceState == null) {
            val configurations =
                intent.run {
                    if (hasExtra("CUSTOM_CONFIGURATION")) {
                        val bundle = getBundleExtra("CUSTOM_CONFIGURATION")!!
                        // Collect the known configuration values present in the bundle
                        val map = HashMap<String, Serializable>()
                        ConfigKey.values()
                            .filter { bundle.containsKey(it.key) }
                            .forEach { map[it.key] = bundle.getSerializable(it.key)!! }
                        map
                    } else {
                        mutableMapOf<String, Serializable>()
                    }
                }

            fragment = createFragment(configurations).apply {
                addFragment(R.id.fragmentContainer, this, "MultipleObjectsDetectorFragmentTAG")
            }
        } else {
            // The lookup depends on the same tag that addFragment used above.
            fragment =
                supportFragmentManager.findFragmentByTag("MultipleObjectsDetectorFragmentTAG") as BaseMultipleObjectsDetectorFragment
        }
    }

    abstract fun createFragment(scannerConfiguration: Map<String, Serializable>): BaseMultipleObjectsDetectorFragment

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Sets RESULT_OK with the pages as an array under "rtuResult", then closes the activity so the
     * caller receives them.
     */
    fun finishWithResult(snappedObjects: List<Page>) {
        Intent().apply {
            putExtra(
                "rtuResult",
                snappedObjects.toTypedArray()
            )
        }.let {
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }
}

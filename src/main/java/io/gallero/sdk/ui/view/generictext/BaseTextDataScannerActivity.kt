/*
 * Hosts a scanner fragment that subclasses build through createFragment. On first creation it
 * copies the known configuration entries from the launching intent's "CUSTOM_CONFIGURATION" bundle
 * into a map, hands that map to createFragment and adds the fragment under its tag. On recreation
 * it looks up the fragment already registered under that tag instead of adding another one.
 * Permission results are passed on to that fragment, and finishWithResult closes the activity with
 * RESULT_OK and the step result.
 */
package io.gallero.sdk.ui.view.generictext

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import io.gallero.sdk.ui.view.base.BaseUiActivity
import io.gallero.sdk.ui.view.generictext.configuration.ScannerConfigurationKey
import ch.pelsanix.myPelsanix.R
import workflow.StepResult
import java.io.Serializable

abstract class BaseTextDataScannerActivity : BaseUiActivity() {
    /**
     * Wraps the single result in a one-element array stored under "rtuResult".
     */
    private fun buildResultIntent(result: StepResult): Intent {
        val intent = Intent()
        intent.putExtra("rtuResult", arrayOf(result))
        return intent
    }

    /**
     * Assigned in both branches of setupContent, so it must run before permission results are
     * forwarded.
     */
    private lateinit var textDataScannerFragment: BaseTextDataScannerFragment

    abstract fun createFragment(scannerConfiguration: Map<String, Serializable>): BaseTextDataScannerFragment

    override fun setupContent(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(R.layout.activity_text_data_scanner)

        if (bundle == null) {
            // Stays an empty map when the intent has no configuration bundle, so createFragment
            // always receives a map.
            var config: MutableMap<String, Serializable> = mutableMapOf()
            intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
                config = HashMap<String, Serializable>()
                // Copies only keys defined by ScannerConfigurationKey, and skips entries whose
                // serializable value is null.
                ScannerConfigurationKey.values()
                    .filter { it -> bundle.containsKey(it.key) }
                    .forEach {
                        bundle.getSerializable(it.key)?.let { ser ->
                            config[it.key] = ser
                        }
                    }
            }
            textDataScannerFragment = createFragment(config)
            addFragment(
                R.id.text_data_scanner_container,
                textDataScannerFragment,
                BaseTextDataScannerFragment.TAG
            )
        } else {
            // After recreation the fragment manager already holds the fragment, so it is fetched
            // by tag rather than added twice.
            textDataScannerFragment =
                supportFragmentManager.findFragmentByTag(BaseTextDataScannerFragment.TAG) as BaseTextDataScannerFragment
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        textDataScannerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun finishWithResult(result: StepResult) {
        setResult(RESULT_OK, buildResultIntent(result))
        finish()
    }
}

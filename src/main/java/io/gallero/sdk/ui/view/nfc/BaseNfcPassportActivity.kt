/*
 * Hosts one passport-reading fragment, feeds it NFC tags and permission results, and returns the
 * scan outcome to the caller. On first creation it copies the recognised configuration entries
 * from the launching intent into a map and hands that map to the subclass's fragment factory.
 * After recreation it looks the existing fragment up again by its tag. While resumed it claims
 * foreground NFC dispatch for IsoDep tags, so a tapped tag reaches this activity through
 * onNewIntent. A result is posted only through finishWithResult.
 */
package io.gallero.sdk.ui.view.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import config.ConfigKey
import io.gallero.sdk.exceptions.nfc.NfcScanningException
import io.gallero.sdk.ui.view.base.BaseUiActivity
import passport.NfcPassportScanningResult
import ch.pelsanix.myPelsanix.R
import java.io.Serializable

abstract class BaseNfcPassportActivity: BaseUiActivity() {

    /**
     * Assigned in setupContent on both the fresh and the restored path, and every callback below
     * dereferences it, so they rely on setupContent having run first.
     */
    private lateinit var nfcPassportFragment : BaseNfcPassportFragment
    /**
     * Null when the device has no NFC adapter, and foreground dispatch is then skipped entirely.
     */
    private var nfcAdapter: NfcAdapter? = null

    /**
     * The map holds only the configuration entries found in the launch bundle, or is empty when
     * there were none.
     */
    abstract fun createPassportFragment(configuration: Map<String, Serializable>): BaseNfcPassportFragment

    override fun setupContent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        setContentView(R.layout.activity_nfc_passport)

        var customConfiguration: Map<String, Serializable> = mutableMapOf()

        // A restored instance already has its fragment re-attached by the fragment manager, so
        // adding another one here would create a duplicate.
        if (savedInstanceState == null) {
            intent.getBundleExtra(
                "CUSTOM_CONFIGURATION"
            )?.let {
                val configuration = hashMapOf<String, Serializable>()
                customConfiguration = configuration
                // Only keys present in the bundle with a non-null value are taken over
                ConfigKey.values()
                    .filter { key: ConfigKey -> it.containsKey(key.key) }
                    .forEach { key: ConfigKey ->
                        it.getSerializable(key.key)?.let { value -> configuration[key.key] = value }
                    }
            }

            nfcPassportFragment = createPassportFragment(customConfiguration)
            addFragment(R.id.nfc_passport_fragment_container, nfcPassportFragment, nfcPassportFragmentTag)
        } else {
            // The cast throws if no fragment with this tag was restored.
            nfcPassportFragment =
                supportFragmentManager.findFragmentByTag(nfcPassportFragmentTag) as BaseNfcPassportFragment
        }
    }

    override fun onBackPressed() {
        // The fragment decides first, and the default back handling runs only when it returns
        // false.
        if (!nfcPassportFragment.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only tech-discovered intents carry a tag to forward, and a missing or non-Tag extra is
        // dropped silently.
        if (intent.action == NfcAdapter.ACTION_TECH_DISCOVERED) {
            (intent.getParcelableExtra<Parcelable?>(NfcAdapter.EXTRA_TAG) as? Tag)?.let { tag ->
                nfcPassportFragment.onTagDiscovered(tag)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dispatch is released whenever the activity leaves the foreground and is claimed again in
        // onResume.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the fragment can react to its own camera permission request.
        nfcPassportFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        enableNfcForegroundDispatch()
    }

    private fun enableNfcForegroundDispatch() {
        val adapter = nfcAdapter
        if (adapter != null) {
            // SINGLE_TOP makes the pending intent reach the running instance through onNewIntent
            // instead of starting a new copy.
            val intent = Intent(this, javaClass).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            )

            val intentFilter = IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
            try {
                // Matches any MIME type, and a malformed type is rethrown as the scanning
                // exception.
                intentFilter.addDataType("*/*")
            } catch (e: IntentFilter.MalformedMimeTypeException) {
                throw NfcScanningException(e.message)
            }
            val intentFilters = arrayOf(intentFilter)

            @Suppress("DEPRECATION", "KotlinDeprecation")
            val techLists = arrayOf(arrayOf(IsoDep::class.java.name))

            adapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists)
        }
    }

    fun finishWithResult(passportNfcData: NfcPassportScanningResult) {
        setResult(Activity.RESULT_OK, createResultIntent(passportNfcData))
        finish()
    }

    private fun createResultIntent(passportNfcData: NfcPassportScanningResult): Intent {
        return Intent().apply {
            // Callers read the scan data from the "rtuResult" extra, so this key must match on
            // their side.
            putExtra("rtuResult", passportNfcData)
        }
    }

    companion object {
        /**
         * Used both to add the fragment and to find it after recreation, so the two uses must stay
         * identical.
         */
        private const val nfcPassportFragmentTag = "NfcPassportFragment"
    }
}

/*
 * Base activity that can be closed by a broadcast, reports failure results and sends camera
 * permission requests to a shared helper. onCreate binds the helper to this activity and registers
 * a local broadcast receiver keyed by the concrete class name. A matching broadcast either calls
 * onKeepResultClose or finishes with RESULT_CANCELED. The receiver is removed in onDestroy.
 */
package io.gallero.sdk.ui.view.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Base activity for all SDK UI activities.
 */
abstract class BaseUiActivity : AppCompatActivity(), Cancelable, ErrorResultListener, ActivityAware {

    /**
     * Set in registerForceCloseReceiver from onCreate and unregistered in onDestroy, so it must be
     * registered before the activity is destroyed.
     */
    private lateinit var forceCloseBroadcastReceiver: BroadcastReceiver
    /**
     * Needs attachActivity before its permission calls, which registerForceCloseReceiver does.
     */
    private val permissionHelper = CameraPermissionHelper()

    protected abstract fun setupContent(savedInstanceState: Bundle?)

    protected abstract val permissionChecker: PermissionStatusProvider

    companion object {}

    /**
     * Called on force close when the result should be kept.
     */
    open fun onKeepResultClose() {
        // do nothing by default
    }

    override fun attachActivity(activity: Activity) {
        permissionHelper.attachActivity(activity)
    }

    open fun requestCameraPermission() = permissionHelper.requestCameraPermission()

    open fun ensureCameraPermission() = permissionHelper.ensureCameraPermission()

    /**
     * Returns the force close broadcast action name specific for the given Activity class.
     */
    private fun forceCloseActionName() = "GALLERO_RTU_UI_ACTION_FORCE_CLOSE${javaClass.simpleName}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForceCloseReceiver()
    }

    protected open fun onCreateWithPermissionCheck(savedInstanceState: Bundle?) {
        if (!permissionChecker.isGranted()) {
            setupContent(savedInstanceState)
        } else {
            super.onCreate(null)

            registerForceCloseReceiver()

            finishWithFailure()
        }
    }

    /**
     * Add the general force close broadcast receiver identifying the target activity
     */
    private fun registerForceCloseReceiver() {
        attachActivity(this)

        forceCloseBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // The action ends with the concrete subclass's simple name, so a broadcast closes
                // only activities of that class; e.g. a subclass ScanActivity listens for the
                // action ending in ScanActivity.
                if (intent?.action == forceCloseActionName()) {
                    handleForceCloseIntent(intent)
                }
            }
        }
        LocalBroadcastManager
            .getInstance(this)
            .registerReceiver(forceCloseBroadcastReceiver, IntentFilter(forceCloseActionName()))
    }

    /**
     * By default we close the current view with [RESULT_CANCELED]
     */
    private fun handleForceCloseIntent(intent: Intent) {
        // A missing extra reads as false, so a plain force-close broadcast cancels.
        val keepResult = intent.getBooleanExtra("GALLERO_RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG", false)
        if (keepResult) {
            onKeepResultClose()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    protected fun addFragment(containerId: Int, fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // An empty tag adds the fragment untagged; commit runs the transaction asynchronously.
        if (tag.isEmpty()) {
            transaction.add(containerId, fragment)
        } else {
            transaction.add(containerId, fragment, tag)
        }

        transaction.commit()
    }

    /**
     * Finishes the activity with result code 502.
     */
    open fun finishWithFailure() {
        // Codes 501 and 502 differ from RESULT_CANCELED (0), so the caller can tell permission
        // errors and failures apart from cancellation.
        setResult(502)
        finish()
    }

    override fun onDestroy() {
        // Removes the receiver so the broadcast manager keeps no reference to the destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forceCloseBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Finishes the activity with result code 501.
     */
    override fun finishWithPermissionError() {
        setResult(501)
        finish()
    }
}

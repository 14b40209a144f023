/*
 * Hosts the workflow scanning screen. It reads the camera options, workflow and custom step
 * processors from the launching Intent and builds a RendaNoFragment from them. On recreation it
 * finds the existing fragment by tag instead. It forwards back presses and permission results to
 * that fragment, returns the workflow and its results through finishWithResult, and exposes a
 * lazily built component through ValueHolder. onCreate goes through onCreateWithPermissionCheck,
 * and setupContent must assign workflowFragment before any method that uses it.
 */
package io.gallero.sdk.ui.view.workflow

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import config.DefaultActivityConfig
import app.di6.AppComponent
import app.di6.AppComponent2
import app.util.holder.ValueHolder
import ch.pelsanix.myPelsanix.R.id as IdRes
import ch.pelsanix.myPelsanix.R.layout as LayoutIds
import io.gallero.sdk.GalleroSdkComponents as SdkComponents
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.StepProcessor
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.view.base.BaseUiActivity
import io.gallero.sdk.ui.view.base.PermissionStatusProvider
import options.CameraOption
import java.util.ArrayList
import java.util.HashMap

class WorkflowScannerActivity : BaseUiActivity(), ValueHolder<AppComponent2> {

    private lateinit var workflowFragment: RendaNoFragment
    /**
     * Built on first access and then reused, so every read of value returns the same component for
     * this activity instance.
     */
    private val componentLazy by lazy {
        AppComponent.builder().setAppModule(
            SdkComponents(
                this.application
            ).component
        ).build()
    }
    private val activityComponent: PermissionStatusProvider = DefaultActivityConfig()

    override fun setupContent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_workflow_scanner)
        // A null state means a first launch, so a new fragment is built. After recreation the
        // fragment manager has already restored one, and it is found by the same tag.
        if (savedInstanceState == null) {
            var cameraConfig: MutableMap<String, java.io.Serializable> = mutableMapOf()
            var scannerConfig: HashMap<Class<out WorkflowStep>, Class<out StepProcessor>> = hashMapOf()

            intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let {
                // Only keys that match a CameraOption key are copied. For example, a bundle with
                // one known option key and one unrelated key gives a one-entry map.
                cameraConfig = CameraOption.values().filter { r ->
                    it.containsKey(r.key)
                }.associateTo(HashMap()) { item ->
                    item.key to it.getSerializable(item.key) as java.io.Serializable
                }
            }

            // The WORKFLOW extra is needed. Without it, workflow is never assigned, and reading it
            // for newInstance throws UninitializedPropertyAccessException.
            lateinit var workflow: Workflow
            if (intent.hasExtra("WORKFLOW")) {
                workflow = intent.getParcelableExtra<Workflow>("WORKFLOW") as Workflow
            }

            // If this extra is absent, the empty map stays, meaning there are no custom step
            // processors.
            if (intent.hasExtra("CUSTOM_WORKFLOW_SCANNERS")) {
                scannerConfig = intent.getSerializableExtra("CUSTOM_WORKFLOW_SCANNERS") as
                        HashMap<Class<out WorkflowStep>, Class<out StepProcessor>>
            }
            workflowFragment = RendaNoFragment.newInstance(cameraConfig, workflow, scannerConfig)
            // This tag must match the findFragmentByTag lookup used after recreation.
            addFragment(IdRes.fragment_container, workflowFragment, "CameraFragmentTAG")
        } else {
            workflowFragment = supportFragmentManager.findFragmentByTag("CameraFragmentTAG") as RendaNoFragment
        }
    }


    override fun onBackPressed() {
        // Scanning is reset before the default back handling may finish the activity.
        workflowFragment.resetScanning()
        super.onBackPressed()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate is not called here; setupContent calls it once the permission-check path
        // reaches it.
        onCreateWithPermissionCheck(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The fragment gets the same permission results after the base class handles them. This
        // depends on workflowFragment already having been set up.
        workflowFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override val permissionChecker: PermissionStatusProvider get() = activityComponent

    fun finishWithResult(workflowResult: WorkflowScannerEvent.FinishWorkflow) {
        // The caller reads the workflow under WORKFLOW_EXTRA and the step results as a parcelable
        // list under rtuResult.
        setResult(RESULT_OK,
            Intent().apply {
                putExtra("WORKFLOW_EXTRA", workflowResult.workflow)
                putParcelableArrayListExtra(
                    "rtuResult",
                    ArrayList(workflowResult.workflowResults)
                )
            }
        )
        finish()
    }

    override val value: AppComponent2 get() = resolveComponent()

    fun stopScanning() {
        // Only asks the fragment to play its sound; nothing else happens here.
        workflowFragment.playSound()
    }

    private fun resolveComponent(): AppComponent2 {
        return componentLazy
    }

    companion object
}

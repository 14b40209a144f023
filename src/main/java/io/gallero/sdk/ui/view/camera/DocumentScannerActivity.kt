/*
 * Hosts a CameraFragment for document scanning and returns the snapped pages to the caller. On a
 * fresh start, setupContent copies any recognized entries from the intent's "CUSTOM_CONFIGURATION"
 * bundle into the new fragment's preferences. After recreation, it finds the existing fragment by
 * tag instead. Back presses, permission results and keep-result closes are passed on to that
 * fragment.
 */
package io.gallero.sdk.ui.view.camera

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import config.ConfigEntry
import app.util.holder.ValueHolder
import app.di6.AppComponent2
import app.di6.AppComponent
import ch.pelsanix.myPelsanix.R.id as IdRes
import ch.pelsanix.myPelsanix.R.layout as LayoutIds
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.base.BaseUiActivity
import io.gallero.sdk.ui.view.base.PermissionStatusProvider
import config.DefaultActivityConfig
import java.io.Serializable
import java.util.HashMap

class DocumentScannerActivity : BaseUiActivity(), ValueHolder<AppComponent2> {

  /**
   * super.onCreate is called from setupContent rather than here, so the lint check is suppressed.
   */
  @SuppressLint("MissingSuperCall")
  override fun onCreate(savedInstanceState: Bundle?) {
    this.onCreateWithPermissionCheck(savedInstanceState)
  }

  override fun setupContent(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.document_scanner_activity)
    
    // A restored fragment manager already holds the fragment, so only the first creation adds one.
    // The tag must match in both branches.
    if (savedInstanceState == null) {
      var preferences: MutableMap<String, Serializable> = mutableMapOf()
      val configBundle = intent.getBundleExtra("CUSTOM_CONFIGURATION")
      // Without the bundle, the fragment gets an empty map. A supplied key mapped to null makes
      // the !! throw.
      if (configBundle != null) {
        preferences = HashMap()

        // Copy every known configuration entry that the caller supplied
        ConfigEntry.values()
          .filter { configBundle.containsKey(it.key) }
          .forEach { preferences[it.key] = configBundle.getSerializable(it.key)!! }
      }
      cameraFragment = CameraFragment.newInstance(preferences)
      addFragment(IdRes.fragmentContainer, cameraFragment, "CameraFragmentTAG")
    } else {
      cameraFragment = supportFragmentManager.findFragmentByTag("CameraFragmentTAG") as CameraFragment
    }
  }

  override fun onBackPressed() {
    cameraFragment.startPreview()
    super.onBackPressed()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    cameraFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onKeepResultClose() {
    super.onKeepResultClose()
    cameraFragment.onFinishClicked()
  }

  override val permissionChecker: PermissionStatusProvider
    get() = configuration

  override val value: AppComponent2
    get() = scannerComponent

  fun finishWithResult(closeSnapping: CameraAction.CloseSnapping) {
    val resultIntent = Intent()
    // Pages go back as an array under "rtuResult".
    resultIntent.putExtra("rtuResult", closeSnapping.snappedPages.toTypedArray())
    setResult(RESULT_OK, resultIntent)
    finish()
  }

  /**
   * Built on the first read of value.
   */
  private val scannerComponent: AppComponent2 by lazy {
    val component = GalleroSdkComponents(application).component
    AppComponent.builder().setAppModule(component).build()
  }

  /**
   * Reading this before setupContent has run throws UninitializedPropertyAccessException.
   */
  private lateinit var cameraFragment: CameraFragment
  private val configuration: PermissionStatusProvider = DefaultActivityConfig()

  companion object
}

/*
 * Hosts EditPolygonFragment, which edits a page's polygon, and returns its outcome to the calling
 * activity. On first creation, it copies recognised config values from the intent's
 * "CUSTOM_CONFIGURATION" bundle into a map for the fragment. After recreation, it finds the
 * existing fragment by tag instead. It finishes with either an edited Page under "rtuResult" or
 * result code 501. It also supplies a lazily built AppComponent2 as its held value.
 */
package io.gallero.sdk.ui.view.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import config.ConfigKey
import app.util.holder.ValueHolder
import app.di6.AppComponent
import app.di6.AppComponent2
import ch.pelsanix.myPelsanix.R.id as IdRes
import ch.pelsanix.myPelsanix.R.layout as LayoutIds
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.base.BaseUiActivity
import io.gallero.sdk.ui.view.base.PermissionStatusProvider
import app.scan.Page
import config.DefaultActivityConfig
import java.io.Serializable

/**
 * An activity for editing the polygon of a page.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused", "UNUSED_PARAMETER")
class CroppingActivity : BaseUiActivity(),
    ValueHolder<AppComponent2> {

    /**
     * Set in setupContent, either newly created or found again by tag after recreation.
     */
    private lateinit var editPolygonFragment: EditPolygonFragment
    companion object {
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        // The superclass onCreate runs here because the onCreate override below does not call
        // super.
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.cropping_activity)

        // Only on first creation: after recreation the fragment manager already holds the
        // fragment, so adding it again would create a duplicate.
        if (savedInstanceState == null) {

            // Collect the custom configuration values passed with the intent
            val custom = this.intent.getBundleExtra("CUSTOM_CONFIGURATION")
            // Only keys listed in ConfigKey with a non-null Serializable value are copied; a
            // missing bundle gives an empty map.
            val customConfig = custom?.let {
                val m = HashMap<String, Serializable>()
                for (configKey in ConfigKey.values()) {
                    if (custom.containsKey(configKey.key))
                        custom.getSerializable(configKey.key)?.let { v ->
                            m[configKey.key] = v
                        }
                }
                m
            } ?: mutableMapOf()
            editPolygonFragment = EditPolygonFragment.createInstance(customConfig)

            addFragment(
                IdRes.fragmentContainer,
                editPolygonFragment,
                "EditPolygonFragmentTAG"
            )
        } else {
            // The tag must match the one passed to addFragment above.
            editPolygonFragment = supportFragmentManager.findFragmentByTag("EditPolygonFragmentTAG") as EditPolygonFragment;
        }

    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Creation is routed through onCreateWithPermissionCheck instead of super.onCreate.
        onCreateWithPermissionCheck(savedInstanceState)
    }

    override val permissionChecker: PermissionStatusProvider
        get() = this.viewDelegate

    fun finishWithResult(resultPage: Page) {
        val intent = Intent()
        // The cast throws ClassCastException if the Page is not Parcelable.
        intent.putExtra("rtuResult", resultPage as Parcelable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun cancel2() {

        // Finishes with code 501 and no data intent, so callers cannot confuse it with RESULT_OK
        // (-1) or RESULT_CANCELED (0).
        setResult(501)
        finish()
    }

    /**
     * Property [value] is a value of app main component.
     * This component should be used for all DI related stuff.
     */
    override val value: AppComponent2
        get() = getLazyComponent()

    /**
     * Built once, on the first read of value, and reused afterwards.
     */
    private val component: Lazy<AppComponent2> = lazy {
        AppComponent.builder()
            .setAppModule(GalleroSdkComponents(application).component)
            .build()
    }

    /**
     * permissionChecker returns this same instance on every read.
     */
    private val viewDelegate: PermissionStatusProvider = DefaultActivityConfig()

    private fun getLazyComponent(): AppComponent2 {
        return component.value
    }
}

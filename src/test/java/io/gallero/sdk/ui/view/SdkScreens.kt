package io.gallero.sdk.ui.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.camera.CameraUiSettings
import app.di12.GalleroModule
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Test helper for the SDK screen tests: starts a screen as a caller does and, after each test, closes
 * every screen it started, puts the SDK's feature settings back and stops Koin.
 */
class SdkScreens : ExternalResource() {
    private val controllers = mutableListOf<ActivityController<*>>()

    /** Switches the SDK to the CameraX stand-in until the test ends. */
    fun useCameraX() {
        GalleroModule.setFeatureSettings(CameraUiSettings(useCameraX = true))
    }

    /**
     * Starts [cls] with the camera allowed (unless [camera] is false), [configuration] (when given) as CUSTOM_CONFIGURATION and
     * [extras] on the intent, through setup().
     */
    fun <A : Activity> start(cls: Class<A>, configuration: Bundle? = Bundle(), camera: Boolean = true, extras: Intent.() -> Unit = {}): ActivityController<A> {
        val application = RuntimeEnvironment.getApplication()
        if (camera) shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        else shadowOf(application).denyPermissions(Manifest.permission.CAMERA)
        val intent = Intent(application, cls).apply(extras)
        if (configuration != null) intent.putExtra("CUSTOM_CONFIGURATION", configuration)
        return Robolectric.buildActivity(cls, intent).also { controllers += it }.setup()
    }

    /** Starts [cls] as [start] does and idles until it finishes; returns the activity. */
    fun <A : Activity> runUntilFinished(cls: Class<A>, configuration: Bundle = Bundle()): A =
        start(cls, configuration).get().also { activity -> idleUntil { activity.isFinishing } }

    override fun after() {
        controllers.forEach { it.close() }
        GalleroModule.setFeatureSettings(null)
        stopKoin()
    }
}

/** Idles the main looper, moving its clock on by [clockStep] each time, until [done] or ten seconds pass. */
fun idleUntil(clockStep: Duration = Duration.ZERO, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(clockStep)
    }
}

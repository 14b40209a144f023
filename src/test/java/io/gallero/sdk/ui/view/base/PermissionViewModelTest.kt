/*
 * Builds a PermissionViewModel on a CameraPermissionUseCase for the Robolectric application and
 * collects its events and permission flow on an immediate main scope. It runs checkPermission and
 * compares what was collected, first without and then with the camera permission granted.
 */
package io.gallero.sdk.ui.view.base

import android.Manifest
import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import io.gallero.sdk.ui.view.interactor.CameraPermissionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SDK screens' camera permission check: without the permission the screen is asked to request
 * it, with it nothing is requested.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionViewModelTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    /**
     * Returns the events and permission states seen during one check; each call builds a fresh
     * view model and scope.
     */
    private fun check(): Pair<List<Any>, List<Boolean>> {
        val viewModel = PermissionViewModel(CameraPermissionUseCase(application))
        val events = mutableListOf<Any>()
        val states = mutableListOf<Boolean>()
        // Main.immediate starts the collectors at once on the test thread, so both are subscribed
        // before checkPermission emits.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        viewModel.getEvents().onEach { events.add(it) }.launchIn(scope)
        viewModel.permissionFlow.onEach { states.add(it) }.launchIn(scope)
        viewModel.checkPermission()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling stops both collectors so nothing carries over into the next test.
        scope.cancel()
        return events to states
    }

    @Test
    fun withoutCameraPermissionTheScreenIsAskedToRequestIt() {
        // Robolectric grants no permissions by default, so the state is false and exactly one
        // request event follows.
        assertEquals(listOf<Any>(PermissionEvent.RequestPermission) to listOf(false), check())
    }

    @Test
    fun withCameraPermissionNothingIsRequested() {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(emptyList<Any>() to listOf(true), check())
    }
}

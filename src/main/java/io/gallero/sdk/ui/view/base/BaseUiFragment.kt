package io.gallero.sdk.ui.view.base

import androidx.fragment.app.Fragment
import app.camera.CameraUiSettings
import app.util.holder.ValueHolder

/**
 * Base fragment class for all SDK fragments.
 */
abstract class BaseUiFragment : Fragment(), Cancelable, ErrorResultListener {

    lateinit var cameraUiSettings: CameraUiSettings

    /**
     * Throws IllegalStateException if the host is not Cancelable; BaseUiActivity then finishes
     * with RESULT_CANCELED.
     */
    override fun cancel() {
        // notify activity with cancellation
        (requireActivity() as? Cancelable
            ?: throw IllegalStateException("Activity hosting this fragment does not implement ${Cancelable::class.simpleName}!. Should be ${BaseUiActivity::class.simpleName} or it's descendant"))
            .cancel()
    }

    /**
     * Throws ClassCastException if the host is not a ValueHolder or its value is not componentType.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <C> getComponent(componentType: Class<C>): C =
        componentType.cast((activity as ValueHolder<C>).value)!!

    override fun finishWithPermissionError() {
        (requireActivity() as? ErrorResultListener
            ?: throw IllegalStateException("Activity hosting this fragment does not implement ${ErrorResultListener::class.simpleName}!. Should be ${BaseUiActivity::class.simpleName} or it's descendant"))
            .finishWithPermissionError()
    }
}

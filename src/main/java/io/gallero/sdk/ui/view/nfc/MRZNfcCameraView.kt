/*
 * Subclass of the MRZ camera view that uses its own NFC layout, sets the finder overlay's vertical
 * offset from a dimension resource at construction, and ties the document finder's visibility to
 * the camera-permission state.
 */
package io.gallero.sdk.ui.view.nfc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.view.mrz.MRZCameraView
import ch.pelsanix.myPelsanix.R

class MRZNfcCameraView(context: Context, attrs: AttributeSet) : MRZCameraView(context, attrs) {

    init {
        findViewById<FinderOverlayView>(R.id.finder_overlay)!!.setVerticalOffset(
            resources.getDimensionPixelSize(R.dimen.mrz_nfc_finder_vertical_offset)
        )
    }

    override fun getLayoutRes() = R.layout.gallero_sdk_mrz_nfc_camera_view

    override fun setCameraPermissionVisible(visible: Boolean) {
        super.setCameraPermissionVisible(visible)
        // GONE rather than INVISIBLE, so the hidden finder takes no layout space; the superclass
        // updates its own views first.
        findViewById<View>(R.id.mrz_nfc_document_finder)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

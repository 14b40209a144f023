/*
 * Wraps one AttachmentFile with its context and optional click listener, and tracks an unwanted
 * flag that picks the background drawable; the validator sets that flag, and notifyClicked hands
 * this item to the listener.
 */
package app.attachment

import android.content.Context
import android.graphics.drawable.Drawable
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.util.getDrawable2
import ch.pelsanix.myPelsanix.R

class AttachmentItem(
    private val context: Context,
    private val attachment: AttachmentFile,
    private val delegate: AttachmentCallback?
) {

    private var unwanted: Boolean = false

    fun getBackgroundDrawable(): Drawable {
        return if (unwanted) context.resources.getDrawable2(
            R.drawable.attachment_background_unwanted
        )
        else context.resources.getDrawable2(R.drawable.gray_box_background)
    }

    fun getAttachment(): AttachmentFile = attachment

    fun getContext(): Context = context

    /**
     * True for any PDF, since it only reads isPdf.
     */
    fun isPasswordProtected(): Boolean = attachment.isPdf

    fun notifyClicked() {
        delegate?.onClick(this)
    }

    fun setUnwanted(unwanted: Boolean) {
        this.unwanted = unwanted
    }
}

/*
 * Lets an AttachmentItem report a click back to its owner.
 */
package app.attachment

interface AttachmentCallback {
    fun onClick(item: AttachmentItem)
}

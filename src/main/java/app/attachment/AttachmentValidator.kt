/*
 * Checks an attachment and reports through exactly one of two callbacks, passing an error text
 * from TextFormatter on failure.
 */
package app.attachment

import ch.pelsanix.mobile.myhelsana.helpers.AppVersion
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter

internal fun AttachmentItem.validate(validCallback: () -> Unit, invalidCallback: (String) -> Unit) {
    // Size is tested first, so an oversized PDF gets only the size error.
    when {
        // Limit is 10 * 1000 * 1000 = 10,000,000, in the units fileSize holds.
        getAttachment().fileSize > 10 * 1000 * 1000 -> {
            setUnwanted(true)
            invalidCallback(
                TextFormatter.attachmentErrorMessage(
                    getContext(),
                    AppVersion.AttachmentError.MAX_ATTACHMENT_SIZE_EXCEEDED
                )
            )
        }

        // Unlike the size case, this branch leaves the unwanted flag unset, so the background
        // stays gray.
        isPasswordProtected() -> {
            invalidCallback(
                TextFormatter.attachmentErrorMessage(
                    getContext(),
                    AppVersion.AttachmentError.ATTACHMENT_PDF_PASSWORD_PROTECTED
                )
            )
        }

        else -> validCallback()
    }
}

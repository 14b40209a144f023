/*
 * Parses the build version name once into a semantic Version and lists attachment error kinds.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import ch.pelsanix.myPelsanix.BuildConfig
import de.skuzzle.semantic.Version

object AppVersion {
    val version: Version = Version.parseVersion(BuildConfig.VERSION_NAME)

    enum class AttachmentError {
        MAX_ATTACHMENT_COUNT_EXCEEDED,
        MAX_ATTACHMENT_SIZE_EXCEEDED,
        ATTACHMENT_PDF_PASSWORD_PROTECTED
    }
}

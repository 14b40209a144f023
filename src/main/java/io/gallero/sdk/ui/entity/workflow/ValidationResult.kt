/*
 * Pairs a message with a DIALOG or TOAST type. Both start null, and only this class can set them.
 */
package io.gallero.sdk.ui.entity.workflow

class ValidationResult {
    enum class MessageType { DIALOG, TOAST }

    var type: MessageType? = null
        get() = field
        private set
    var message: String? = null
        get() = field
        private set
}

/*
 * A checked exception tagged with a failure type. The message-only constructor sets UNKNOWN, and
 * the other constructor keeps the type it is given.
 */
package io.gallero.sdk.exceptions.camera

class CodecFailedException : Exception {
    val failureType: FailureType

    constructor(message: String?) : super(message) {
        failureType = FailureType.UNKNOWN
    }

    constructor(message: String?, failureType: FailureType) : super(message) {
        this.failureType = failureType
    }

    enum class FailureType {
        ENCODE_FAILED, DECODE_FAILED, UNKNOWN
    }
}

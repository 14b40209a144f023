// Stand-in for the scanning engine's licence status (engine not in the tree). The stand-in engine
// holds no licence, so no status is ever valid.
package license

class LicenseStatus(val code: LicenseStatusCode, private val message: String) {
    fun isValid(): Boolean = false

    fun statusMessage(): String = message
}

enum class LicenseStatusCode(val code: Int) {
    NOT_SET(1), INVALID(2);

    companion object {
        fun fromCode(code: Int): LicenseStatusCode = values().firstOrNull { it.code == code } ?: INVALID
    }
}

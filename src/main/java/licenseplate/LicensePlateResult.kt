package licenseplate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A recognised licence plate as the licence-plate screen hands it back: the plate's country and its text.
 */
@Parcelize
data class LicensePlateResult(val country: String, val licensePlateText: String) : Parcelable

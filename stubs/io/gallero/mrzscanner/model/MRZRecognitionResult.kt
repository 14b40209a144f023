// Stand-in for the scanning engine's MRZ result model (engine not in the tree): the fields and
// check digits that the recogniser read.
package io.gallero.mrzscanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MRZRecognitionResult(
    val recognitionSuccessful: Boolean,
    val fields: List<MRZField>,
    val checkDigits: List<MRZCheckDigit>
) : Parcelable

@Parcelize
class MRZField(val name: MRZFieldName, val value: String) : Parcelable

@Parcelize
class MRZCheckDigit(val successfullyValidated: Boolean) : Parcelable

enum class MRZFieldName { DocumentCode, DateOfBirth, DateOfExpiry }

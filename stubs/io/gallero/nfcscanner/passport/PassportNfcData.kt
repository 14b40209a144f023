// Stand-in for the scanning engine's passport chip models (engine not in the tree): the data
// groups read from the chip, the reader's callback and its error types.
package io.gallero.nfcscanner.passport

import android.graphics.Bitmap

class PassportNfcData(
    val dg1Data: List<NFCDatagroupDG<NFCDatagroupDG1FieldName>>?,
    val dg2Data: List<NFCDatagroupDG<NFCDatagroupDG2FieldName>>?,
    val dg2Image: Bitmap?
)

class NFCDatagroupDG<K>(val key: K, val value: String)

interface PassportNfcLoadCallback {
    fun onSuccess(data: PassportNfcData)

    fun onError(nfcLoadErrorType: PassportNfcLoadErrorType)
}

enum class PassportNfcLoadErrorType { LICENSE_ERROR, AUTHENTICATE_FAIL, IO_ERROR, LOAD_GROUPS_FAIL }

enum class NFCDatagroupDG1FieldName {
    DocumentType, IssuingStateOrOrganization, DocumentNumber, CheckDigitDocNumber, OptionalData,
    OptionalData2, DateOfBirth6Digit, CheckDigitDateOfBirth, Sex, DateOfExpiry, CheckDigitExpiryDate,
    Nationality, CheckDigitComposite, NameOfDocumentHolder, CheckDigitOptionalData
}

enum class NFCDatagroupDG2FieldName {
    NumberOfImages, Version, LengthOfRecord, NumberOfFacialImages, FacialRecordDataLength,
    NumberOfFeaturePoints, Gender, EyeColor, HairColor, FeatureMask, Expression, PoseAngle,
    PoseAngleUncertainty, FaceImageType, ImageDataType, ImageWidth, ImageHeight, ImageColorspace,
    SourceType, DeviceType, Quality
}

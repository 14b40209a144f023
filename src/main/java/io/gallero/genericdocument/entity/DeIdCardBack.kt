/*
 * Wraps a GenericDocument as typed DeIdCardBack properties. The constructor looks up seven text
 * fields by type name and one child document of type MRZ, and wraps each one once. All eight
 * lookups end in !!, so a document that lacks any of them throws NullPointerException during
 * construction, and no partly built wrapper is returned.
 */
package io.gallero.genericdocument.entity

class DeIdCardBack(document: GenericDocument) : GenericDocumentWrapper(document) {

    val address = TextFieldWrapper(document.fieldByTypeName(FieldNames.ADDRESS)!!)
    val eyeColor = TextFieldWrapper(document.fieldByTypeName(FieldNames.EYE_COLOR)!!)
    val height = TextFieldWrapper(document.fieldByTypeName(FieldNames.HEIGHT)!!)
    val issueDate = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)
    val issuingAuthority = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
    val pseudonym = TextFieldWrapper(document.fieldByTypeName(FieldNames.PSEUDONYM)!!)
    val rawMRZ = TextFieldWrapper(document.fieldByTypeName(FieldNames.RAW_MRZ)!!)

    val mrz = MRZ(document.childByDocumentType("MRZ")!!)

    /**
     * Reports DOCUMENT_TYPE to the base wrapper; in this class it holds the same text as
     * DOCUMENT_NORMALIZED_TYPE.
     */
    override val requiredDocumentType get() = DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_TYPE = "DeIdCardBack"
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardBack"
    }

    object FieldNames {
        const val ADDRESS = "Address"
        const val EYE_COLOR = "EyeColor"
        const val HEIGHT = "Height"
        const val ISSUE_DATE = "IssueDate"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val PSEUDONYM = "Pseudonym"
        const val RAW_MRZ = "RawMRZ"
    }

    object NormalizedFieldNames {
        /**
         * Each key joins the type and the field name with a dot, so ADDRESS becomes
         * "DeIdCardBack.Address".
         */
        const val ADDRESS = "$DOCUMENT_TYPE.${FieldNames.ADDRESS}"
        const val EYE_COLOR = "$DOCUMENT_TYPE.${FieldNames.EYE_COLOR}"
        const val HEIGHT = "$DOCUMENT_TYPE.${FieldNames.HEIGHT}"
        const val ISSUE_DATE = "$DOCUMENT_TYPE.${FieldNames.ISSUE_DATE}"
        const val ISSUING_AUTHORITY = "$DOCUMENT_TYPE.${FieldNames.ISSUING_AUTHORITY}"
        const val PSEUDONYM = "$DOCUMENT_TYPE.${FieldNames.PSEUDONYM}"
        const val RAW_MRZ = "$DOCUMENT_TYPE.${FieldNames.RAW_MRZ}"
    }
}

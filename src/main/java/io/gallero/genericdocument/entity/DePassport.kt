/*
 * Wraps a GenericDocument as typed DePassport properties. Sixteen fields are read by their
 * FieldNames type name, and one child document of type MRZ is read, all once at construction and
 * in declaration order. Text values become TextFieldWrapper, while photo and signature stay
 * FieldWrapper. Every lookup but maidenName ends in !!, so the first missing field, or a missing
 * MRZ child, throws NullPointerException and no wrapper is built. maidenName is the only property
 * that may be null.
 */
package io.gallero.genericdocument.entity

class DePassport(document: GenericDocument) : GenericDocumentWrapper(document) {

    val birthDate = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    val birthplace = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
    val countryCode = TextFieldWrapper(document.fieldByTypeName(FieldNames.COUNTRY_CODE)!!)
    val expiryDate = TextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
    val gender = TextFieldWrapper(document.fieldByTypeName(FieldNames.GENDER)!!)
    val givenNames = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val id = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)
    val issueDate = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)
    val issuingAuthority = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
    /**
     * This is the only optional property: let runs only when the lookup finds a field, and
     * otherwise the property is null.
     */
    val maidenName = document.fieldByTypeName(FieldNames.MAIDEN_NAME)?.let { TextFieldWrapper(it) }
    val nationality = TextFieldWrapper(document.fieldByTypeName(FieldNames.NATIONALITY)!!)
    val passportType = TextFieldWrapper(document.fieldByTypeName(FieldNames.PASSPORT_TYPE)!!)
    val photo = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
    val rawMRZ = TextFieldWrapper(document.fieldByTypeName(FieldNames.RAW_MRZ)!!)
    val signature = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
    val surname = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)

    /**
     * The MRZ is taken from a child document found by type "MRZ" rather than from this document's
     * fields. rawMRZ is a separate field lookup, so both must be present.
     */
    val mrz = MRZ(document.childByDocumentType("MRZ")!!)

    /**
     * Declared to the base class; DOCUMENT_TYPE and DOCUMENT_NORMALIZED_TYPE hold the same text.
     */
    override val requiredDocumentType get() = DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_TYPE = "DePassport"
        const val DOCUMENT_NORMALIZED_TYPE = "DePassport"
    }

    /**
     * These are the type names passed to fieldByTypeName above; renaming one changes which field
     * is found.
     */
    object FieldNames {
        const val BIRTHPLACE = "Birthplace"
        const val BIRTH_DATE = "BirthDate"
        const val COUNTRY_CODE = "CountryCode"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GENDER = "Gender"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val ISSUE_DATE = "IssueDate"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val MAIDEN_NAME = "MaidenName"
        const val NATIONALITY = "Nationality"
        const val PASSPORT_TYPE = "PassportType"
        const val PHOTO = "Photo"
        const val RAW_MRZ = "RawMRZ"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }

    object NormalizedFieldNames {
        /**
         * Each key prefixes a field name with the type and a dot, so BIRTHPLACE becomes
         * "DePassport.Birthplace". These keys differ from FieldNames, which the lookups above use.
         */
        const val BIRTHPLACE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTHPLACE}"
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val COUNTRY_CODE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.COUNTRY_CODE}"
        const val EXPIRY_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.EXPIRY_DATE}"
        const val GENDER = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GENDER}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        const val ID = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ID}"
        const val ISSUE_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUE_DATE}"
        const val ISSUING_AUTHORITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ISSUING_AUTHORITY}"
        const val MAIDEN_NAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.MAIDEN_NAME}"
        const val NATIONALITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.NATIONALITY}"
        const val PASSPORT_TYPE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PASSPORT_TYPE}"
        const val PHOTO = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PHOTO}"
        const val RAW_MRZ = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.RAW_MRZ}"
        const val SIGNATURE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SIGNATURE}"
        const val SURNAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SURNAME}"
    }
}

/*
 * Gives eagerly built, typed access to eleven fields of a GenericDocument: nine wrapped as
 * TextFieldWrapper and two, Photo and Signature, as FieldWrapper. The constructor passes the
 * document to GenericDocumentWrapper, and init then looks up each field by its short name from
 * FieldNames. Every field is required, so the first missing one throws a NullPointerException and
 * no instance is created.
 */
package io.gallero.genericdocument.entity

class DeDriverLicenseFront(document: GenericDocument) : GenericDocumentWrapper(document) {

    companion object {
        const val DOCUMENT_NORMALIZED_TYPE = "DeDriverLicenseFront"
        const val DOCUMENT_TYPE = "DeDriverLicenseFront"
    }

    /**
     * Returns DOCUMENT_NORMALIZED_TYPE, which here is the same string as DOCUMENT_TYPE.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_NORMALIZED_TYPE

    val birthDate: TextFieldWrapper
    val birthplace: TextFieldWrapper
    val expiryDate: TextFieldWrapper
    val givenNames: TextFieldWrapper
    val id: TextFieldWrapper
    val issueDate: TextFieldWrapper
    val issuingAuthority: TextFieldWrapper
    val licenseCategories: TextFieldWrapper
    /**
     * Photo and Signature use the plain FieldWrapper rather than TextFieldWrapper.
     */
    val photo: FieldWrapper
    val signature: FieldWrapper
    val surname: TextFieldWrapper

    /**
     * The lookups run in declaration order after the base constructor. Unlike the back side's
     * per-code children, licenseCategories is a single text field.
     */
    init {
        birthDate = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
        birthplace = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
        expiryDate = TextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
        givenNames = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
        id = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)
        issueDate = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUE_DATE)!!)
        issuingAuthority = TextFieldWrapper(document.fieldByTypeName(FieldNames.ISSUING_AUTHORITY)!!)
        licenseCategories = TextFieldWrapper(document.fieldByTypeName(FieldNames.LICENSE_CATEGORIES)!!)
        photo = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
        signature = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
        surname = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)
    }

    /**
     * Each name is the type plus a dot plus the short name; for example, BIRTH_DATE is
     * "DeDriverLicenseFront.BirthDate" and ID is "DeDriverLicenseFront.ID".
     */
    object NormalizedFieldNames {
        const val BIRTH_DATE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.BIRTH_DATE
        const val BIRTHPLACE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.BIRTHPLACE
        const val EXPIRY_DATE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.EXPIRY_DATE
        const val GIVEN_NAMES = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.GIVEN_NAMES
        const val ID = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.ID
        const val ISSUE_DATE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.ISSUE_DATE
        const val ISSUING_AUTHORITY = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.ISSUING_AUTHORITY
        const val LICENSE_CATEGORIES = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.LICENSE_CATEGORIES
        const val PHOTO = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.PHOTO
        const val SIGNATURE = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.SIGNATURE
        const val SURNAME = DOCUMENT_NORMALIZED_TYPE + "." + FieldNames.SURNAME
    }

    /**
     * These are the keys that init passes to fieldByTypeName.
     */
    object FieldNames {
        const val BIRTH_DATE = "BirthDate"
        const val BIRTHPLACE = "Birthplace"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val ISSUE_DATE = "IssueDate"
        const val ISSUING_AUTHORITY = "IssuingAuthority"
        const val LICENSE_CATEGORIES = "LicenseCategories"
        const val PHOTO = "Photo"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }
}

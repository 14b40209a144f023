/*
 * Wraps a GenericDocument as typed DeIdCardFront properties, looking up each field once at
 * construction by its FieldNames type name, in declaration order. Text fields become
 * TextFieldWrapper, and photo and signature become FieldWrapper. Every lookup except maidenName
 * ends in !!, so a missing required field throws NullPointerException and construction fails.
 * maidenName alone is nullable and is null when the document has no such field.
 */
package io.gallero.genericdocument.entity

class DeIdCardFront(document: GenericDocument) : GenericDocumentWrapper(document) {

    val birthDate = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTH_DATE)!!)
    val birthplace = TextFieldWrapper(document.fieldByTypeName(FieldNames.BIRTHPLACE)!!)
    val expiryDate = TextFieldWrapper(document.fieldByTypeName(FieldNames.EXPIRY_DATE)!!)
    val givenNames = TextFieldWrapper(document.fieldByTypeName(FieldNames.GIVEN_NAMES)!!)
    val id = TextFieldWrapper(document.fieldByTypeName(FieldNames.ID)!!)
    /**
     * This property is optional: the null-safe let gives null instead of throwing, so callers must
     * handle its absence.
     */
    val maidenName = document.fieldByTypeName(FieldNames.MAIDEN_NAME)?.let { TextFieldWrapper(it) }
    val nationality = TextFieldWrapper(document.fieldByTypeName(FieldNames.NATIONALITY)!!)
    val pin = TextFieldWrapper(document.fieldByTypeName(FieldNames.PIN)!!)
    val photo = FieldWrapper(document.fieldByTypeName(FieldNames.PHOTO)!!)
    val signature = FieldWrapper(document.fieldByTypeName(FieldNames.SIGNATURE)!!)
    val surname = TextFieldWrapper(document.fieldByTypeName(FieldNames.SURNAME)!!)

    /**
     * The type this wrapper declares to the base class; its text equals DOCUMENT_NORMALIZED_TYPE.
     */
    override val requiredDocumentType get() = DOCUMENT_TYPE

    object FieldNames {
        const val BIRTHPLACE = "Birthplace"
        const val BIRTH_DATE = "BirthDate"
        const val EXPIRY_DATE = "ExpiryDate"
        const val GIVEN_NAMES = "GivenNames"
        const val ID = "ID"
        const val MAIDEN_NAME = "MaidenName"
        const val NATIONALITY = "Nationality"
        const val PHOTO = "Photo"
        const val PIN = "PIN"
        const val SIGNATURE = "Signature"
        const val SURNAME = "Surname"
    }

    object NormalizedFieldNames {
        /**
         * These keys are built from DOCUMENT_NORMALIZED_TYPE, which is declared below in the
         * companion; resolving a const does not depend on declaration order. For example,
         * BIRTHPLACE becomes "DeIdCardFront.Birthplace".
         */
        const val BIRTHPLACE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTHPLACE}"
        const val BIRTH_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.BIRTH_DATE}"
        const val EXPIRY_DATE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.EXPIRY_DATE}"
        const val GIVEN_NAMES = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.GIVEN_NAMES}"
        const val ID = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.ID}"
        const val MAIDEN_NAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.MAIDEN_NAME}"
        const val NATIONALITY = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.NATIONALITY}"
        const val PHOTO = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PHOTO}"
        const val PIN = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.PIN}"
        const val SIGNATURE = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SIGNATURE}"
        const val SURNAME = "$DOCUMENT_NORMALIZED_TYPE.${FieldNames.SURNAME}"
    }

    companion object {
        const val DOCUMENT_TYPE = "DeIdCardFront"
        const val DOCUMENT_NORMALIZED_TYPE = "DeIdCardFront"
    }
}

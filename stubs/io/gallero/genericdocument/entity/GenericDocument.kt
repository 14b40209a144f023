// Stand-in for the document recogniser library's document model (the recogniser engine is not in
// the tree and no registry serves it): a recognised document, its fields and its child documents.
package io.gallero.genericdocument.entity

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class GenericDocument(
    val type: Type,
    val fields: List<Field>,
    val children: List<GenericDocument>,
    val confidence: Float,
    val confidenceWeight: Float
) : Parcelable {

    fun fieldByTypeName(name: String): Field? = fields.firstOrNull { it.type.name == name }

    fun childByDocumentType(name: String): GenericDocument? = children.firstOrNull { it.type.name == name }

    @Parcelize
    data class Type(val name: String, val normalizedName: String) : Parcelable
}

@Parcelize
class Field(val type: Type, val value: Value?, val image: Bitmap?) : Parcelable {

    @Parcelize
    data class Type(val name: String, val normalizedName: String, val commonType: CommonFieldType?) : Parcelable

    @Parcelize
    data class Value(val text: String, val confidence: Float) : Parcelable
}

enum class CommonFieldType { Photo, Signature }

enum class RootDocumentType(val type: GenericDocument.Type) {
    DePassport(GenericDocument.Type("DePassport", "DePassport")),
    DeIdCardFront(GenericDocument.Type("DeIdCardFront", "DeIdCardFront")),
    DeIdCardBack(GenericDocument.Type("DeIdCardBack", "DeIdCardBack")),
    DeDriverLicenseFront(GenericDocument.Type("DeDriverLicenseFront", "DeDriverLicenseFront")),
    DeDriverLicenseBack(GenericDocument.Type("DeDriverLicenseBack", "DeDriverLicenseBack"));

    companion object {
        val ALL_TYPES: List<RootDocumentType> = values().toList()
    }
}

/** How a field is shown in the result list by default. */
@Parcelize
class FieldProperties(val defaultDisplayText: String, val defaultDisplayState: DisplayState) : Parcelable {
    enum class DisplayState { AlwaysVisible, VisibleIfNotEmpty, Hidden }
}

/** The list's default display settings; the stand-in has none of the library's localised texts. */
object ModelConstants {
    val fieldProps: Map<String, FieldProperties> = emptyMap()
    val docProps: Map<String, DocumentProperties> = emptyMap()
}

open class GenericDocumentWrapper(val document: GenericDocument) {
    /** The document type this wrapper is made for. */
    open val requiredDocumentType: String get() = document.type.name
}

open class FieldWrapper(val field: Field)

class TextFieldWrapper(field: Field) : FieldWrapper(field)

/** The machine readable zone child document of a passport or ID card. */
class MRZ(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType get() = "MRZ"
}

/** Wraps a recognised document in the typed wrapper of its document type. */
object GenericDocumentLibrary {
    fun wrap(document: GenericDocument): GenericDocumentWrapper? = when (document.type.name) {
        DePassport.DOCUMENT_TYPE -> DePassport(document)
        DeIdCardFront.DOCUMENT_TYPE -> DeIdCardFront(document)
        DeIdCardBack.DOCUMENT_TYPE -> DeIdCardBack(document)
        DeDriverLicenseFront.DOCUMENT_TYPE -> DeDriverLicenseFront(document)
        DeDriverLicenseBack.DOCUMENT_TYPE -> DeDriverLicenseBack(document)
        else -> null
    }
}

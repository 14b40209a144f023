/*
 * Parcelable model of a scanned document, with a default for every field so a bare Document() is
 * valid. Identity rests on id alone: equals and hashCode ignore every other field, so two
 * Documents with the same id but different names count as equal in sets and maps. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, with enums carried by
 * their constant name.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

class Document : Parcelable {

    @JvmField
    var id: String
    @JvmField
    var name: String
    @JvmField
    var date: Long
    @JvmField
    var pagesCount: Int
    @JvmField
    var size: Long
    @JvmField
    var thumbnailUri: String?
    @JvmField
    var ocrStatus: JobState
    @JvmField
    var language: OcrLanguage?
    @JvmField
    var ocrText: String?
    @JvmField
    var documentType: DocumentType2

    constructor(
        id: String = "",
        name: String = "",
        date: Long = 0,
        pagesCount: Int = 0,
        size: Long = -1,
        thumbnailUri: String? = null,
        ocrStatus: JobState = JobState.NOT_SCHEDULED,
        language: OcrLanguage? = null,
        ocrText: String? = null,
        documentType: DocumentType2 = DocumentType2.UNKNOWN
    ) {
        this.id = id
        this.name = name
        this.date = date
        this.pagesCount = pagesCount
        this.size = size
        this.thumbnailUri = thumbnailUri
        this.ocrStatus = ocrStatus
        this.language = language
        this.ocrText = ocrText
        this.documentType = documentType
    }

    /**
     * Delegates with an empty id, so every other field takes its default from the main
     * constructor.
     */
    constructor() : this("")

    // Documents are identified by their id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Document) return false

        if (id != other.id) return false

        return true
    }

    /**
     * Uses only id, matching equals, so Documents that are equal by id always share a hash.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String =
        "Document(" +
            "id=" + id +
            ", name=" + name +
            ", date=" + date +
            ", pagesCount=" + pagesCount +
            ", size=" + size +
            ", thumbnailUri=" + thumbnailUri +
            ", ocrStatus=" + ocrStatus +
            ", language=" + language +
            ", ocrText=" + ocrText +
            ", documentType=" + documentType +
            ")"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeLong(date)
        dest.writeInt(pagesCount)
        dest.writeLong(size)
        dest.writeString(thumbnailUri)
        // The enum is written by name; on the reading side JobState.valueOf throws
        // IllegalArgumentException if the name is not a current constant.
        dest.writeString(ocrStatus.name)
        // Presence flag followed by the language name, if any
        if (language != null) {
            dest.writeInt(1)
            dest.writeString(language!!.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(ocrText)
        dest.writeString(documentType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Document> = object : Parcelable.Creator<Document> {
            // Reads in exactly the order writeToParcel wrote: id, name, date, pagesCount, size,
            // thumbnailUri, ocrStatus, the language flag and name, ocrText, documentType. Changing
            // one side without the other shifts every later read.
            override fun createFromParcel(parcel: Parcel): Document =
                Document(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    date = parcel.readLong(),
                    pagesCount = parcel.readInt(),
                    size = parcel.readLong(),
                    thumbnailUri = parcel.readString(),
                    ocrStatus = JobState.valueOf(parcel.readString()!!),
                    language = if (parcel.readInt() != 0) OcrLanguage.valueOf(parcel.readString()!!) else null,
                    ocrText = parcel.readString(),
                    documentType = DocumentType2.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int): Array<Document?> = arrayOfNulls(size)
        }
    }
}

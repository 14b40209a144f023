/*
 * Parcelable pairing of a Document with its Page list and a PageSize. Unlike Document, equality
 * covers all three parts, so two drafts for the same document id differ if their pages or page
 * size differ. The parcel layout nests Document's own layout, then a page count, the pages, and
 * the PageSize name.
 */
package app.core

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.scan.Page
import document.PageSize

class DocumentDraft : Parcelable {

    @JvmField
    val document: Document
    @JvmField
    val pages: List<Page>
    @JvmField
    var pageSize: PageSize

    constructor(
        document: Document,
        pages: List<Page>,
        pageSize: PageSize = PageSize.FROM_IMAGE
    ) {
        this.document = document
        this.pages = pages
        this.pageSize = pageSize
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentDraft) return false

        if (document != other.document) return false
        if (pages != other.pages) return false
        if (pageSize != other.pageSize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = document.hashCode()
        result = 31 * result + pages.hashCode()
        result = 31 * result + pageSize.hashCode()
        return result
    }

    override fun toString(): String =
        "DocumentDraft(document=" + document +
            ", pages=" + pages +
            ", pageSize=" + pageSize +
            ")"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegates to Document's own layout so the reader can hand the same parcel position to
        // Document.CREATOR.
        document.writeToParcel(dest, 0)
        // Page count followed by each page
        dest.writeInt(pages.size)
        for (p in pages) {
            p.writeToParcel(dest, 0)
        }
        dest.writeString(pageSize.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDraft> = object : Parcelable.Creator<DocumentDraft> {
            override fun createFromParcel(parcel: Parcel): DocumentDraft {
                val document = Document.CREATOR.createFromParcel(parcel)
                val count = parcel.readInt()
                // Presizes the list to the written count; with a count of 0 the loop is skipped
                // and the draft gets an empty list.
                val pagesList = ArrayList<Page>(count)
                var i = 0
                while (i < count) {
                    // Obtains Page's parcelize-generated CREATOR; each call consumes one page as
                    // written by Page.writeToParcel.
                    pagesList.add(parcelableCreator<Page>().createFromParcel(parcel))
                    i++
                }
                val pageSize = PageSize.valueOf(parcel.readString()!!)
                return DocumentDraft(document, pagesList, pageSize)
            }

            override fun newArray(size: Int): Array<DocumentDraft?> = arrayOfNulls(size)
        }
    }
}

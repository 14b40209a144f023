/*
 * Holds a draft of snapped pages together with a document name, a combine flag and a page size,
 * and carries it across Android parcels. writeToParcel writes the page count, then each page, the
 * name, the flag as 1 or 0, and the PageSize enum name. CREATOR reads these back in the same
 * order, so the writer and the reader must change together.
 */
package io.gallero.sdk.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import document.PageSize
import app.scan.Page

/**
 * Model object that holds information about snapped images.
 */
@Suppress("unused")
class SnappingDraft(
        /**
         * snapped pages.
         */
        val pages: MutableList<Page> = mutableListOf(),
        /**
         * name of the document.
         */
        @JvmField
        var documentName: String? = null,
        /**
         * whether to create one document from the snapped images
         */
        @JvmField
        var isCombined: Boolean = true,
        /**
         * page size of the document.
         */
        @JvmField
        var pageSize: PageSize = PageSize.FROM_IMAGE
) : Parcelable {


    fun getPage(position: Int): Page {
        // Any position outside 0 until pages.size throws NoPageByIndexException, and so does every
        // position on an empty list; with three pages, position 2 returns the last page and
        // position 3 throws.
        if (pages.size == 0 || !(position >= 0 && position < pages.size)) {
            throw NoPageByIndexException()
        }
        return pages[position]
    }

    val pageCount: Int
        get() = pages.size

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pages.size)
        for (p in pages) {
            p.writeToParcel(dest, 0)
        }
        dest.writeString(documentName)
        dest.writeInt(if (isCombined) 1 else 0)
        dest.writeString(pageSize.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnappingDraft> = object : Parcelable.Creator<SnappingDraft> {
            override fun createFromParcel(source: Parcel): SnappingDraft {
                val pagesSize = source.readInt()
                val pages = mutableListOf<Page>()
                for (i in 0 until pagesSize) {
                    pages += parcelableCreator<Page>().createFromParcel(source)
                }
                val documentName = source.readString()
                val combined = source.readInt() != 0
                val pageSizeName = source.readString()
                // The !! throws if the stored name was null, and valueOf throws if the name
                // matches no current PageSize constant.
                val pageSize = PageSize.valueOf(pageSizeName!!)
                return SnappingDraft(pages, documentName, combined, pageSize)
            }

            override fun newArray(size: Int): Array<SnappingDraft?> {
                return arrayOfNulls(size)
            }
        }
    }

    class NoPageByIndexException : IndexOutOfBoundsException()
}

/*
 * Maps page ids to files under the pages directory that subclasses supply through pagesDir. Each
 * page gets its own folder named by its id, holding one file per image kind. File names come from
 * PageStorage.PageFileType, optionally followed by the image format extension from the settings,
 * so every image getter builds the same pagesDir/pageId/name path. The getters only compute paths;
 * they never create or check files.
 */
package app.scan

import document.ImageFilterType
import org.apache.commons.io.FileUtils
import java.io.File

abstract class AbstractPageStorage(private val pageStorageSettings: PageStorageSettings) :
    PageStorage {

    /**
     * Reads pagesDir on each access instead of caching it, so if a subclass changes its pagesDir,
     * the new value is used.
     */
    private val pagesDirectory: File
            get() = pagesDir

    /**
     * When the setting is on, imageFormat.extension goes at the very end. For filtered previews it
     * follows the filter name.
     */
    private fun applyImageSuffix(imageTypeName: String): String {
        return if (pageStorageSettings.addImageFileFormatExtension) imageTypeName + pageStorageSettings.imageFormat.extension
        else imageTypeName
    }

    override fun  getUnfilteredDocumentImage(pageId: String): File {
        return  FileUtils.getFile(
            pagesDirectory, pageId, applyImageSuffix(
                PageStorage.PageFileType.UNFILTERED_DOCUMENT_IMAGE.fileName
            )
        )
    }

    override fun  getDocumentImage(pageId: String): File {
        return  FileUtils.getFile(
            pagesDirectory, pageId, applyImageSuffix(PageStorage.PageFileType.DOCUMENT_IMAGE.fileName)
        )
    }

    override  fun getPageIds(): List<String> {
        // Every entry in the pages directory counts as a page id, files included, in File.list
        // order. A missing directory, before any page was stored, gives an empty list.
        return pagesDirectory.list()?.toList().orEmpty()
    }

    override  fun getOriginalImage(pageId: String): File {
        return  FileUtils.getFile(
            pagesDirectory, pageId, applyImageSuffix(PageStorage.PageFileType.ORIGINAL_IMAGE.fileName)
        )
    }

    /**
     * For page "abc" and a filter whose filterName is "x", with the extension setting off, the
     * result is pagesDir/abc/filtered_preview_x. Each filter type gets its own file in the same
     * page folder.
     */
    override fun  getFilteredPreview(pageId: String, filterType: ImageFilterType): File {
        return FileUtils.getFile(
            pagesDirectory,
            pageId,
            applyImageSuffix(PageStorage.PageFileType.FILTERED_PREVIEW.fileName + filterType.filterName)
        )
    }

    override fun  getUnfilteredDocumentImagePreview(pageId: String): File {
        return FileUtils.getFile(
            pagesDirectory, pageId, applyImageSuffix(
                PageStorage.PageFileType.UNFILTERED_DOCUMENT_IMAGE_PREVIEW.fileName
            )
        )
    }

    override fun  getDocumentImagePreview(pageId: String): File {
        return FileUtils.getFile(
            pagesDirectory, pageId, applyImageSuffix(
                PageStorage.PageFileType.DOCUMENT_IMAGE_PREVIEW.fileName
            )
        )
    }

    /**
     * Every image getter above resolves to a file inside this folder, so the folder holds all
     * files of the page.
     */
    override fun  getPageDirectory(pageId: String): File {
        return FileUtils.getFile(pagesDirectory, pageId)
    }

    override fun  getOriginalImagePreview(pageId: String): File {
        return FileUtils.getFile(
            pagesDirectory, pageId, applyImageSuffix(
                PageStorage.PageFileType.ORIGINAL_IMAGE_PREVIEW.fileName
            )
        )
    }
}

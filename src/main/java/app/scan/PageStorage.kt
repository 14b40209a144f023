/*
 * Declares where a page's files live: a pages directory, a folder per page id, and one file per
 * image kind and per filter preview.
 */
package app.scan

import document.ImageFilterType
import java.io.File

interface PageStorage {
  fun  getPageIds(): List<String>
  fun  getUnfilteredDocumentImage(pageId: String): File
  fun  getDocumentImage(pageId: String): File
  val pagesDir: File
  fun  getOriginalImage(pageId: String): File
  fun  getFilteredPreview(pageId: String, filterType: ImageFilterType): File
  fun  getUnfilteredDocumentImagePreview(pageId: String): File
  fun  getDocumentImagePreview(pageId: String): File
  fun  getPageDirectory(pageId: String): File
  fun  getOriginalImagePreview(pageId: String): File

  /**
   * Base file names for each image kind. FILTERED_PREVIEW ends in an underscore because the filter
   * name is appended after it.
   */
  enum class PageFileType(val fileName: String) {
    ORIGINAL_IMAGE("original_image"),
    ORIGINAL_IMAGE_PREVIEW("original_image_preview"),
    DOCUMENT_IMAGE("document_image"),
    DOCUMENT_IMAGE_PREVIEW("document_image_preview"),
    UNFILTERED_DOCUMENT_IMAGE("unfiltered_document_image"),
    UNFILTERED_DOCUMENT_IMAGE_PREVIEW("unfiltered_document_image_preview"),
    FILTERED_PREVIEW("filtered_preview_")
  }
}

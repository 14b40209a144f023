/*
 * Carries the page size that PdfComposer uses for its pages.
 */
package app.composer

import document.PageSize

class PdfComposerConfig(val pdfPageSize: PageSize) : ComposerConfig

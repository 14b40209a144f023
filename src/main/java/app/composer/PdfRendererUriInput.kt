/*
 * Input made of file Uris, compared by its Uri list and encryption flag; PdfComposer reads these
 * files through its image storage when the flag is set.
 */
package app.composer

import android.net.Uri

class PdfRendererUriInput protected constructor() : ComposerInput() {

    /**
     * Must be assigned before pageCount, equals or hashCode is used, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uris: List<Uri>

    override val pageCount: Int
        get() = uris.size

    var isInputEncrypted = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PdfRendererUriInput && uris == other.uris && isInputEncrypted == other.isInputEncrypted
    }

    override fun hashCode(): Int = uris.hashCode() * 31 + if (isInputEncrypted) 1 else 0

    override fun toString(): String = "PdfRendererUriInput(uris=$uris, inputEncrypted=$isInputEncrypted)"
}

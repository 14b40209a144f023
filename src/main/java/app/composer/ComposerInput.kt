package app.composer

/**
 * There are 2 forms the input to a [DocumentComposer] can be in. Either it's a list of [Page]
 * objects ([PdfRendererPagesInput]) or a list of file [Uri] objects ([PdfRendererUriInput]).
 */
sealed class ComposerInput {

    /**
     * SinglePageComposer requires this to be exactly 1.
     */
    abstract val pageCount : Int
}

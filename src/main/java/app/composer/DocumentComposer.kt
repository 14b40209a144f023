/*
 * Writes a document from the given input; the config defaults to DefaultComposerConfig.
 */
package app.composer

import app.core.Document

interface DocumentComposer {

    fun composeDocument(document: Document, input: ComposerInput, config: ComposerConfig = DefaultComposerConfig())
}

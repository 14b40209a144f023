/*
 * Picks the DocumentComposer to use for a given document; its DummyComposer throws an IOException
 * on every compose call.
 */
package app.composer

import app.core.Document
import java.io.IOException

interface ComposerProvider {

    fun composerFor(document: Document) : DocumentComposer

    class DummyComposer : DocumentComposer {

        override fun composeDocument(document: Document, input: ComposerInput, config: ComposerConfig) {
            throw IOException("Dummy composer")
        }
    }
}

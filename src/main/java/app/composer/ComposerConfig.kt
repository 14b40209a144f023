package app.composer

/**
 * This has no members. SinglePageComposer ignores it, and PdfComposer reads only
 * PdfComposerConfig.
 */
interface ComposerConfig

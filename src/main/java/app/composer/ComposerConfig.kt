package app.composer

/**
 * This has no members. SinglePageComposer ignores it, and PdfComposer reads only
 * PdfComposerConfig.
 */
interface ComposerConfig

/**
 * The configuration a composer gets when none is given: it has no settings of its own.
 */
class DefaultComposerConfig : ComposerConfig

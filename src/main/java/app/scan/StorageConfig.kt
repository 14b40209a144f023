package app.scan

import imagestore.ImageStorage

/**
 * Configuration of the page file storage.
 */
class StorageConfig {

    /**
     * Whether on-the-fly file encryption is enabled.
     */
    val isEncryptionEnabled: Boolean

    /**
     * A custom implementation for reading files from and writing files to the persistent storage, or `null`.
     */
    val customFileIOProcessor: ImageStorage?

    private constructor(encryptionEnabled: Boolean, customFileIOProcessor: ImageStorage?) {
        this.isEncryptionEnabled = encryptionEnabled
        this.customFileIOProcessor = customFileIOProcessor
    }

    /**
     * The builder's values are copied at build time, so later changes to the builder leave a built
     * config unchanged.
     */
    private constructor(builder: StorageConfig.Builder) : this(builder.encryptionEnabled, builder.customFileIOProcessor)

    class Builder {

        // Encryption stays off unless setFileEncryption(true) is called before build.
        var encryptionEnabled: Boolean = false

        var customFileIOProcessor: ImageStorage? = null

        /**
         * Enable/disable on-the-fly file encryption.
         */
        fun setFileEncryption(enableFileEncryption: Boolean): Builder {
            this.encryptionEnabled = enableFileEncryption
            return this
        }

        fun build(): StorageConfig {
            return StorageConfig(this)
        }
    }
}

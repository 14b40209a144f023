package app.scan

/**
 * State settings to store a document as a page.
 *
 * @see [PageStorageSettings.Builder]
 */
class PageStorageSettings private constructor(

        /**
         * the image quality used when writing to the disk
         */
        val imageQuality: Int,

        /**
         * the format of the image
         */
        val imageFormat: ImageFormat,

        /**
         * defines whether file extension of the format should be added to the file when writing to the disk
         */
        val addImageFileFormatExtension: Boolean,

        /**
         * defines the maximum size of the preview image
         */
        val previewTargetMax: Int
) {

    /**
     * Builder class used to create instances of [PageStorageSettings].
     */
    class Builder {

        private var imageQuality = 80
        private var imageFormat = ImageFormat.JPG
        private var addImageFileFormatExtension = true
        /**
         * The Builder has no setter for this or addImageFileFormatExtension, so built settings
         * always carry 1000 and true.
         */
        private var previewTargetMax = 1000

        /**
         * Create a new instance with the previously set values.
         */
        fun build(): PageStorageSettings {
            // Each call makes a new instance from the current values, so one Builder can produce
            // several settings.
            return PageStorageSettings(
                    imageQuality, imageFormat,
                    addImageFileFormatExtension, previewTargetMax
            )
        }

        /**
         * Sets the image format used when writing to the disk:
         * [ImageFormat.PNG] or [ImageFormat.JPG].
         */
        fun setImageFormat(imageFormat: ImageFormat): Builder {
            this.imageFormat = imageFormat
            return this
        }

        /**
         * Sets the image quality
         *
         * @param imageQuality the image quality as an integer between 0 and 100 (inclusive)
         */
        fun setImageQuality(imageQuality: Int): Builder {
            // Clamps the quality to 0..100. For example, 150 becomes 100 and -5 becomes 0.
            this.imageQuality = Math.min(Math.max(0, imageQuality), 100)
            return this
        }
    }
}

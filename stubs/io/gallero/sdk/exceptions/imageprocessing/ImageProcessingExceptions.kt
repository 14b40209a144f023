// Stand-ins for the scanning engine's image-processing exceptions (engine not in the tree).
package io.gallero.sdk.exceptions.imageprocessing

class BitmapAccessException(message: String) : RuntimeException(message)

class ImageProcessorInitialisationException(message: String) : RuntimeException(message)

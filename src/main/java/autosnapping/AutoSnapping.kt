package autosnapping

/**
 * A view that shows the progress of an automatic capture.
 */
interface AutoSnapping {
    fun startAutoSnapping(duration: Long)

    fun resetAutoSnapping()
}

/*
 * Adds, removes and looks up frame handlers by class. A lookup may return null.
 */
package camera

interface FrameHandlerRegistry {

    fun addFrameHandler(frameHandler: FrameHandler)

    fun removeFrameHandler(frameHandler: FrameHandler)

    fun <T : FrameHandler> getFrameHandler(clazz: Class<T>): T?
}

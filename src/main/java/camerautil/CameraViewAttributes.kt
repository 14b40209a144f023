package camerautil

import android.content.Context
import android.util.AttributeSet
import nd.c_2
import nd.e_2

/**
 * Handles retrieving preference values from the AttributeSet passed to an android view.
 */
class CameraViewAttributes(context: Context, attrs: AttributeSet?) {

    /**
     * -1 marks "not read". It stays so only when attrs is null, since getResourceId below already
     * substitutes c_2.c.
     */
    private var resourceId: Int = -1

    init {
        attrs?.also {
            context.obtainStyledAttributes(attrs, e_2.Q, 0, 0).apply {
                try {
                    resourceId = getResourceId(e_2.R, c_2.c)
                } finally {
                    // Recycled in finally so the TypedArray is returned even if reading the
                    // attribute throws.
                    recycle()
                }
            }
        }
    }

    fun getResourceId(): Int = if (resourceId == -1) c_2.c else resourceId
}

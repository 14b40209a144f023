package camerautil

import android.content.Context
import android.util.AttributeSet
import ch.pelsanix.myPelsanix.R

/**
 * Handles retrieving preference values from the AttributeSet passed to an android view.
 */
class CameraViewAttributes(context: Context, attrs: AttributeSet?) {

    /**
     * -1 marks "not read". It stays so only when attrs is null, since getResourceId below already
     * substitutes R.id.finder_overlay.
     */
    private var resourceId: Int = -1

    init {
        attrs?.also {
            context.obtainStyledAttributes(attrs, R.styleable.CameraView, 0, 0).apply {
                try {
                    resourceId = getResourceId(R.styleable.CameraView_finder_view_id, R.id.finder_overlay)
                } finally {
                    // Recycled in finally so the TypedArray is returned even if reading the
                    // attribute throws.
                    recycle()
                }
            }
        }
    }

    fun getResourceId(): Int = if (resourceId == -1) R.id.finder_overlay else resourceId
}

// Stand-in for CameraX's PreviewView (androidx.camera:camera-view, not served by the registries here;
// the camera device is not rebuilt): a view that shows nothing (black) and reports STREAMING once a
// preview asks it for a surface.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }
    enum class ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }
    enum class StreamState { IDLE, STREAMING }

    var implementationMode = ImplementationMode.PERFORMANCE
    var scaleType = ScaleType.FILL_CENTER

    private val streamState = MutableLiveData(StreamState.IDLE)
    val previewStreamState: LiveData<StreamState> get() = streamState

    val surfaceProvider = Preview.SurfaceProvider { streamState.postValue(StreamState.STREAMING) }

    init {
        setBackgroundColor(Color.BLACK)
    }
}

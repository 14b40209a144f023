/*
 * Declares card recognition on a raw frame, either inside a finder rectangle or over the whole
 * frame; both methods return a nullable result and are marked for worker threads.
 */
package healthcard

import android.graphics.Rect
import androidx.annotation.WorkerThread
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult

interface HealthInsuranceCardScanner {

    @WorkerThread
    fun recognizeInRect(
        image: ByteArray, width: Int,  height: Int,
        orientation: Int,  finderRect: Rect
    ): HealthInsuranceCardRecognitionResult?

    @WorkerThread
    fun recognize(
        image: ByteArray, width: Int,  height: Int,
        orientation: Int
    ):HealthInsuranceCardRecognitionResult?

}

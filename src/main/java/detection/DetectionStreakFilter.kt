/*
 * Accepts a detection result only after enough consecutive acceptable results. OK always counts as
 * acceptable. OK_BUT_BAD_ASPECT_RATIO counts only when the ignore flag is set. Any other result
 * sets the count back to zero.
 */
package detection

import io.gallero.sdk.core.pellevio.DetectionResult
import java.util.concurrent.atomic.AtomicInteger
import stage.Filter

class DetectionStreakFilter : Filter<DetectionResult> {

    private val okStreak = AtomicInteger(0)

    private var ignoreBadAspectRatio: Boolean = false

    // Passes only once a streak of acceptable results has reached OK_STREAK_LENGTH.
    override fun accept(param: DetectionResult): Boolean {
        val ok = param == DetectionResult.OK
                || (ignoreBadAspectRatio && param == DetectionResult.OK_BUT_BAD_ASPECT_RATIO)
        // With OK_STREAK_LENGTH 2, the first two OK frames return false while the count goes
        // 0→1→2, and the third returns true; from then on the count stops growing.
        if (ok && okStreak.get() >= OK_STREAK_LENGTH) {
            return true
        }
        if (ok) {
            okStreak.incrementAndGet()
        } else {
            okStreak.set(0)
        }
        return false
    }

    fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean) {
        this.ignoreBadAspectRatio = ignoreBadAspectRatio
    }

    private companion object {
        private const val OK_STREAK_LENGTH = 2
    }
}

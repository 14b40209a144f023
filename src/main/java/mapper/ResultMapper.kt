package mapper

import licenseplate.LicensePlateResult
import platescanner.FrameResult

/**
 * Maps the engine's licence-plate frame result to the screen's result.
 */
object ResultMapper {
    fun toResult(frameResult: FrameResult) =
        LicensePlateResult(country = frameResult.country, licensePlateText = frameResult.text.orEmpty())
}

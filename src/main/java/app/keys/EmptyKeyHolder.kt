package app.keys

import keys.KeyHolder

/**
 * The recogniser the graph hands out when licence plate scanning is not licensed: it keeps its
 * settings and recognises nothing.
 */
class EmptyKeyHolder : KeyHolder {
    override var minEqualFramesResultsCount: Int = 0

    override var maximumAccumulatedFrames: Int = 0

    override var scanStrategy = platescanner.LicensePlateScanStrategy.Classic

    override fun setEnabled(enabled: Boolean) = Unit

    override fun clearResults() = Unit
}

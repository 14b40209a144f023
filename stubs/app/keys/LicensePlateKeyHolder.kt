// Stand-in for the scanning engine's native licence plate recogniser (the engine is not in the
// tree and no registry serves it). It keeps its settings and recognises nothing.
package app.keys

import app.blob.BlobManager
import keys.KeyHolder

class LicensePlateKeyHolder(private val blobManager: BlobManager) : KeyHolder {
    override var minEqualFramesResultsCount: Int = 0

    override var maximumAccumulatedFrames: Int = 0

    override var scanStrategy = platescanner.LicensePlateScanStrategy.Classic

    private var active = true

    override fun setEnabled(enabled: Boolean) {
        active = enabled
    }

    // It recognises nothing, so there are no accumulated frame results to clear.
    override fun clearResults() = Unit
}

package keys

/**
 * The licence plate recogniser; the licence plate scanner's configurator sets how many equal
 * frames make a result and how many frames are accumulated.
 */
interface KeyHolder {
    var minEqualFramesResultsCount: Int

    var maximumAccumulatedFrames: Int

    var scanStrategy: platescanner.LicensePlateScanStrategy

    fun setEnabled(enabled: Boolean)

    fun clearResults()
}

package app.refresh

/**
 * Instances registered with RefreshableRegistry get these calls from refreshAll and resetAll.
 */
interface Refreshable {
  /**
   * Called when some data should be refreshed
   */
  fun onRefresh()

  /**
   * Called when data should be reset
   */
  fun onReset()
}

package app.result

interface ResultListener<T> {
  /**
   * The result is nullable, so listeners must handle a missing result for the id.
   */
  fun onResult(resultId: String, result: T?)
}

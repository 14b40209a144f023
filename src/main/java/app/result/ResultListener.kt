/*
 * Callback receiving a result together with the id it was delivered under.
 */
package app.result

interface ResultListener<T> {
  fun onResult(resultId: String, result: T)
}

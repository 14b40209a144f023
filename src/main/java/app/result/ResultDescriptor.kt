/*
 * Describes a result type and how to wrap a result in ResultWrapper.
 */
package app.result

interface ResultDescriptor<T> {
  val resultClass: Class<T>
  fun wrap(result: T): ResultWrapper<T>
}

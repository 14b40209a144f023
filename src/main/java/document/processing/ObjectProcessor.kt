/*
 * Single-method hook that acts on an object in place and returns nothing.
 */
package document.processing

interface ObjectProcessor<T> {
    fun process(objectToProcess: T)
}

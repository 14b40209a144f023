package stage

/**
 * A test that each value reaching a camera stage must pass.
 */
interface Filter<T> {
    fun accept(param: T): Boolean
}

/*
 * Consumes a Result. Its contravariant parameters let a handler of supertypes accept narrower
 * results.
 */
package camera

interface ResultHandler<in D, in E> {

    fun handle(result: Result<D, E>): Boolean
}

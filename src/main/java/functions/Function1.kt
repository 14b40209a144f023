package functions

import kotlin.Function

/**
 * A one-arity function.
 */
public interface Function1<in P1, out R> : Function<R> {
    /**
     * Invokes the function with an argument of type [P1].
     */
    public operator fun invoke(p1: P1): R
}

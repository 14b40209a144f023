package functions

import kotlin.Function

/**
 * A two-arity function.
 */
public interface Function2<in P1, in P2, out R> : Function<R> {
    /**
     * Invokes the function with specified arguments of types [P1] and [P2].
     */
    public operator fun invoke(p1: P1, p2: P2): R
}

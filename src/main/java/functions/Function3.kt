package functions

import kotlin.Function

/**
 * A three-arity function.
 */
public interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    /**
     * Invokes the function with specified arguments
     * of types [P1], [P2], and [P3].
     */
    public operator fun invoke(p1: P1, p2: P2, p3: P3): R
}

package functions

import kotlin.Function

/**
 * A four-arity function.
 */
public interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R> {
    /**
     * Invokes the function with specified arguments
     * of types [P1], [P2], [P3] and [P4].
     */
    public operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}

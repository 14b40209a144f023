package functions

import kotlin.Function

/**
 * A zero-ary function.
 */
public interface Function0<out R> : Function<R> {
    /**
     * Invokes the function.
     */
    public operator fun invoke(): R
}

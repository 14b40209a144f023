/*
 * Exposes one read-only value of type C that may be null.
 */
package app.util.holder

interface ValueHolder<C> {
    val value: C?
}

/*
 * Empty subclass of the sealed base; it does not implement PopHandler.
 */
package navigation

internal class NullPopHandler : SealedPopBase() {
}

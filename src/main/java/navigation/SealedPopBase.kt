/*
 * Sealed base class with no members, extended here by NullPopHandler.
 */
package navigation

sealed class SealedPopBase

/*
 * Two-state access level that AccessData uses to tell full access from basic access.
 */
package ch.pelsanix.mobile.myhelsana.data.auth

sealed class AccessLevel {
    object FullAccess: AccessLevel()
    object BasicAccess: AccessLevel()
}

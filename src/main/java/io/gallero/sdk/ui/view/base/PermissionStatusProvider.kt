/*
 * Reports whether the permission an activity needs is granted.
 */
package io.gallero.sdk.ui.view.base

interface PermissionStatusProvider {
    fun isGranted(): Boolean
}

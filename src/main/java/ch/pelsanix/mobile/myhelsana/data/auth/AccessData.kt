/*
 * Derives the user's access level from the whoami held by the injected credentials store, reading
 * it again on every property access so that later credential changes are picked up.
 */
package ch.pelsanix.mobile.myhelsana.data.auth

import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccessData : KoinComponent {
    private val authService: CredentialsStore by inject()

    /**
     * A missing whoami counts as basic access, never full access.
     */
    private val currentAccessLevel: AccessLevel
        get() = authService.whoami?.let {
            if (it.hasFullAccess) AccessLevel.FullAccess else AccessLevel.BasicAccess
        } ?: AccessLevel.BasicAccess

    val hasFullAccess: Boolean
        get() = currentAccessLevel == AccessLevel.FullAccess

    val subject: String?
        get() = authService.whoami?.subject
}

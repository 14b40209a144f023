/*
 * Creates a SessionManager with no arguments; it takes nothing from the scope and ignores
 * parameters.
 */
package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.helpers.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HelperFactory : (Scope, ParametersHolder) -> SessionManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionManager = SessionManager()
}

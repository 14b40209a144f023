/*
 * Returns a new, empty RefreshableRegistry on each call and needs nothing from the scope.
 */
package ch.pelsanix.mobile.myhelsana.main

import app.refresh.RefreshableRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultServiceFactory : (Scope, ParametersHolder) -> RefreshableRegistry {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RefreshableRegistry = RefreshableRegistry()
}

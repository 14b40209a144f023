/*
 * Turns the locality API into a LocalitySearch source by passing the scope's LocalityApi to
 * LocalitySearchImpl, ignoring injection parameters.
 */
package ch.pelsanix.mobile.myhelsana.main

import app.address.LocalityApi
import v2.LocalitySearch
import v2.LocalitySearchImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataSourceFactory : (Scope, ParametersHolder) -> LocalitySearch {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalitySearch = LocalitySearchImpl(scope.get(LocalityApi::class, null, null))
}

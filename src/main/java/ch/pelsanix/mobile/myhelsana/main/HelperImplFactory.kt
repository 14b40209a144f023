/*
 * Provides ClearableCookieJar as a fresh AndroidCookieJar with no dependencies, so consumers see
 * only the interface.
 */
package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.helpers.AndroidCookieJar
import ch.pelsanix.mobile.myhelsana.helpers.ClearableCookieJar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HelperImplFactory : (Scope, ParametersHolder) -> ClearableCookieJar {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearableCookieJar = AndroidCookieJar()
}

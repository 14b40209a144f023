/*
 * Supplies Localization as an AppLocalization built on the Android context from the Koin scope, so
 * callers depend only on the interface.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.content.Context
import ch.pelsanix.mobile.myhelsana.helpers.AppLocalization
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextHelperFactory : (Scope, ParametersHolder) -> Localization {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Localization = AppLocalization(scope.get(Context::class, null, null))
}

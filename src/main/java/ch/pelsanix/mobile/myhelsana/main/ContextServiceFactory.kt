/*
 * Provides DeviceService by wrapping the scope's Android context in DeviceServiceImpl, so
 * consumers depend on the interface; injection parameters are ignored.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.content.Context
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextServiceFactory : (Scope, ParametersHolder) -> DeviceService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceService = DeviceServiceImpl(scope.get(Context::class, null, null))
}

/*
 * Creates the AppErrorMapper from the Android context and the crash reporter resolved in the Koin
 * scope; any parameters supplied at injection are not used.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.content.Context
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextAndHelperFactory : (Scope, ParametersHolder) -> AppErrorMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppErrorMapper = AppErrorMapper(scope.get(Context::class, null, null), scope.get(CrashReporter::class, null, null))
}

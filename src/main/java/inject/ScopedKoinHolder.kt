/*
 * Extends KoinHolder with a Koin Scope that each implementer must supply.
 */
package inject

import org.koin.core.scope.Scope

 interface ScopedKoinHolder : KoinHolder {
    val scope: Scope
}

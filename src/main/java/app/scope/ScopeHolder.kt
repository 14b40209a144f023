/*
 * Implementers expose a Koin scope for resolving their scoped dependencies.
 */
package app.scope

import org.koin.core.scope.Scope

interface ScopeHolder {
    val scope: Scope
}

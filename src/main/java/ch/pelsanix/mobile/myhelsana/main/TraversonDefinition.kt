package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.traverson.Traverson
import org.koin.core.scope.Scope

/**
 * Gson comes from createGson() rather than the scope, while the second argument is looked up.
 */
internal val TraversonDefinition: Scope.(bj.a_2) -> Traverson = { Traverson(createGson(), get()) }

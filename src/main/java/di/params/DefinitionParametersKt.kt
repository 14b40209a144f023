/*
 * Builds a DefinitionParameters backed by a new empty list.
 */
package di.params

fun emptyParameters():DefinitionParameters = DefinitionParameters()

/*
 * Enumerates the three bean kinds a definition can be tagged with.
 */
package app.di.definition

enum class BeanKind { Singleton, Factory, Scoped }

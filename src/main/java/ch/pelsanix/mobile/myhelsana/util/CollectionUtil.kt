/*
 * A null-safe emptiness check, exposed as a static method for Java callers.
 */
package ch.pelsanix.mobile.myhelsana.util

object CollectionUtil {
    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }
}

/*
 * Supplies a new VersionTypeAdapter only when Gson asks for exactly the Version class. Any other
 * raw type, including subclasses, gets null, so Gson moves on to other factories.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

import de.skuzzle.semantic.Version

class VersionTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return when (type.rawType) {
            Version::class.java -> {
                VersionTypeAdapter() as TypeAdapter<T>
            }
            else -> null
        }
    }
}

package ch.pelsanix.mobile.myhelsana.helpers.json

import annotations.FieldMarker
import annotations.FieldOrMethodMarker
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field

/**
 * Fails the parse of an object when a field marked as required (FieldMarker or
 * FieldOrMethodMarker) is null after reading, so a reply that lacks it does not reach the app as
 * a non-null Kotlin property holding null.
 */
class NotNullTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val required = requiredFields(type.rawType)
        if (required.isEmpty()) return null
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(writer: JsonWriter, value: T) = delegate.write(writer, value)

            override fun read(reader: JsonReader): T? {
                val value = delegate.read(reader) ?: return null
                required.firstOrNull { it.get(value) == null }?.let {
                    throw JsonParseException("Required field '${it.name}' of ${type.rawType.simpleName} is missing")
                }
                return value
            }
        }
    }

    private fun requiredFields(type: Class<*>): List<Field> {
        val fields = ArrayList<Field>()
        var current: Class<*>? = type
        while (current != null && current != Any::class.java) {
            current.declaredFields.filterTo(fields) {
                it.isAnnotationPresent(FieldMarker::class.java) || it.isAnnotationPresent(FieldOrMethodMarker::class.java)
            }
            current = current.superclass
        }
        fields.forEach { it.isAccessible = true }
        return fields
    }
}

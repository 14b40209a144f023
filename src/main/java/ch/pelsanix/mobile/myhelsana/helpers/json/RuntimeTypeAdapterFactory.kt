/*
 * Maps one polymorphic base class to and from JSON through a label-to-subtype registry. Callers
 * build it with of(), chain registerSubtype and registerDefaultSubtype, then hand it to Gson.
 * Reading parses the JSON into a tree, picks a delegate adapter by the label or falls back to the
 * default, and lets that delegate read the tree. Writing picks the delegate by the value's class
 * and puts the label in front.
 */
package ch.pelsanix.mobile.myhelsana.helpers.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a polymorphic base type: the JSON field [typeFieldName] names the subtype.
 * Labels without a registered subtype go to the default subtype, if one is registered. With
 * [maintainType] the type field stays in the JSON that the subtype reads and is not written twice.
 */
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val typeFieldName: String,
    private val maintainType: Boolean
) : TypeAdapterFactory {
    /**
     * registerSubtype keeps these two maps inverse to each other.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<out T>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()
    private var defaultSubtype: Class<out T>? = null

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // A repeated label or class fails with IllegalArgumentException, so each label names one
        // class and each class one label.
        require(!labelToSubtype.containsKey(label) && !subtypeToLabel.containsKey(type)) { "types and labels must be unique" }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    /**
     * A later call replaces the default. It has no label, so written default values get no added
     * type field.
     */
    fun registerDefaultSubtype(type: Class<out T>): RuntimeTypeAdapterFactory<T> {
        defaultSubtype = type
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base class matches; any other type gets null, so Gson asks its next
        // factory.
        if (type.rawType != baseType) return null
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        // getDelegateAdapter skips this factory, so the subtype adapters do not loop back into it.
        val labelToDelegate = labelToSubtype.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }
        val defaultDelegate = defaultSubtype?.let { gson.getDelegateAdapter(this, TypeToken.get(it)) }
        val subtypeToDelegate: Map<Class<*>, TypeAdapter<*>> = labelToSubtype.values.associate { it to gson.getDelegateAdapter(this, TypeToken.get(it)) }

        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val element = elementAdapter.read(reader)
                if (element == null || element.isJsonNull) return null
                // Without maintainType, the label is removed before the subtype reads the tree:
                // with type field kind, {"kind":"a","x":1} reaches the subtype as {"x":1}.
                val labelElement = if (maintainType) element.asJsonObject.get(typeFieldName) else element.asJsonObject.remove(typeFieldName)
                // A missing or non-primitive label counts as null and falls back to the default
                // subtype; with no default, parsing fails.
                val label = labelElement?.takeIf { it.isJsonPrimitive }?.asString
                val delegate = label?.let { labelToDelegate[it] } ?: defaultDelegate
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named $label; did you forget to register a subtype?")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(element) as R
            }

            override fun write(writer: JsonWriter, value: R?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                // The lookup uses the exact class, so an unregistered subclass of a registered
                // subtype cannot be written.
                val subtype: Class<*> = (value as Any).javaClass
                @Suppress("UNCHECKED_CAST")
                val delegate = (subtypeToDelegate[subtype] ?: defaultDelegate?.takeIf { subtype == defaultSubtype }) as TypeAdapter<Any>?
                    ?: throw JsonParseException("cannot serialize ${subtype.name}; did you forget to register a subtype?")
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                if (!maintainType) {
                    // The label goes into a new object first, so it is written as the first field.
                    // If the subtype's tree already has a field of that name, add() replaces the
                    // label's value, so the field still appears once.
                    val clone = JsonObject()
                    subtypeToLabel[subtype]?.let { clone.add(typeFieldName, JsonPrimitive(it)) }
                    jsonObject.entrySet().forEach { clone.add(it.key, it.value) }
                    Streams.write(clone, writer)
                } else {
                    Streams.write(jsonObject, writer)
                }
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, typeFieldName: String, maintainType: Boolean): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName, maintainType)
    }
}

package ch.pelsanix.mobile.traverson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jayway.jsonpath.spi.json.GsonJsonProvider
import org.json.JSONException

/**
 * Wraps one parsed JSON element; object and array access throw TraversonException on the wrong
 * shape.
 */
class HalResource(private val json: JsonElement) {
    companion object Factory {
        fun parse(json: String): HalResource {
            return HalResource(JsonParser.e(json))
        }
    }

    /**
     * A one-element array stands in for an object, and any other size fails, e.g. 0 or 2.
     */
    private fun asObject(j: JsonElement): JsonObject {
        return when {
            j.r() -> j.h()
            j.n() -> {
                val array = j.g()
                if (array.size() != 1) {
                    throw TraversonException("Cannot convert array of size ${array.size()} to object")
                }
                array.v(0).h()
            }
            else -> throw TraversonException("Cannot convert element to object: $j")
        }
    }

    /**
     * A null entry yields null; an entry that fails the object check throws.
     */
    private fun asLink(j: JsonElement?): Link? {
        if (j == null) {
            return null
        }
        if (!j.r()) {
            throw TraversonException("Not a json object: $j")
        }
        return Link(j as JsonObject)
    }

    @Throws(TraversonException::class)
    fun <T> toObject(t: Class<T>, gson: Gson): T = gson.g(asObject(json), t)

    @Throws(TraversonException::class)
    fun <T> toList(t: Class<T>, gson: Gson): List<T> {
        val list = ArrayList<T>()
        // An empty array gives an empty list; anything that is not an array throws.
        if (!json.n()) {
            throw TraversonException("Not a json array: $json")
        }
        for (element in json.g()) {
            list.add(gson.g(element, t))
        }
        return list
    }

    /**
     * Selects a nested resource using JsonPath.
     */
    @Throws(JSONException::class)
    fun select(path: String): HalResource? {
        // Builds a new configuration and reparses the string form of the JSON on every call.
        val jsonPath = pb.e_2.c(pb.a_2.b().b(GsonJsonProvider()).a())
        val selected = jsonPath.parse(json.toString()).a<JsonElement>(path)
        return selected?.let { HalResource(it) }
    }

    @Throws(TraversonException::class)
    fun getEmbedded(relation: String): HalResource? {
        return asObject(json).w("_embedded")?.let { elem ->
            if (elem.r()) {
                val obj = elem.h()
                obj.w(relation)?.let { HalResource(it) }
            } else {
                null
            }
        }
    }

    @Throws(TraversonException::class)
    fun getLink(relation: String): Link? {
        // Yields null when the lookup or the object check on "_links" fails; asLink may still
        // throw for the relation entry.
        return asObject(json).w("_links")?.let { elem ->
            if (elem.r()) {
                asLink(elem.h().w(relation))
            } else {
                null
            }
        }
    }
}

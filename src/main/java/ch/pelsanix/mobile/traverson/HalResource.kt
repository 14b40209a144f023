/*
 * Wraps a parsed Gson tree of a HAL-style resource and navigates it. getEmbedded and getLink look
 * under the "_embedded" and "_links" members, select applies a JsonPath expression, and toObject
 * or toList bind the tree through a caller-supplied Gson. Navigation methods return a new
 * HalResource or Link around the chosen subtree, so calls chain, and shape mismatches surface as
 * TraversonException.
 */
package ch.pelsanix.mobile.traverson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jayway.jsonpath.spi.json.GsonJsonProvider
import org.json.JSONException

class HalResource(private val json: JsonElement) {
    companion object Factory {
        fun parse(json: String): HalResource {
            return HalResource(JsonParser.parseString(json))
        }
    }

    /**
     * Treats a one-element array as its single element, so [{"a":1}] yields {"a":1}, while [] or a
     * two-element array throws.
     */
    private fun asObject(j: JsonElement): JsonObject {
        return when {
            j.isJsonObject -> j.asJsonObject
            j.isJsonArray -> {
                val array = j.asJsonArray
                if (array.size() != 1) {
                    throw TraversonException("Cannot convert array of size ${array.size()} to object")
                }
                array.get(0).asJsonObject
            }
            else -> throw TraversonException("Cannot convert element to object: $j")
        }
    }

    private fun asLink(j: JsonElement?): Link? {
        if (j == null) {
            return null
        }
        // An array of links under one relation is rejected here instead of yielding its first
        // entry.
        if (!j.isJsonObject) {
            throw TraversonException("Not a json object: $j")
        }
        return Link(j as JsonObject)
    }

    @Throws(TraversonException::class)
    fun <T> toObject(t: Class<T>, gson: Gson): T = gson.fromJson(asObject(json), t)

    @Throws(TraversonException::class)
    fun <T> toList(t: Class<T>, gson: Gson): List<T> {
        val list = ArrayList<T>()
        if (!json.isJsonArray) {
            throw TraversonException("Not a json array: $json")
        }
        for (element in json.asJsonArray) {
            list.add(gson.fromJson(element, t))
        }
        return list
    }

    /**
     * Selects a nested resource using JsonPath.
     */
    @Throws(JSONException::class)
    fun select(path: String): HalResource? {
        // Each call builds a Gson-backed configuration and re-parses the serialized tree, so the
        // read yields Gson elements that can be wrapped directly.
        val jsonPath = com.jayway.jsonpath.JsonPath.using(com.jayway.jsonpath.Configuration.builder().jsonProvider(GsonJsonProvider()).build())
        val selected = jsonPath.parse(json.toString()).read<JsonElement>(path)
        return selected?.let { HalResource(it) }
    }

    @Throws(TraversonException::class)
    fun getEmbedded(relation: String): HalResource? {
        return asObject(json).get("_embedded")?.let { elem ->
            if (elem.isJsonObject) {
                val obj = elem.asJsonObject
                // A missing or non-object "_embedded", or an absent relation, gives null; the
                // relation value may be an object or an array.
                obj.get(relation)?.let { HalResource(it) }
            } else {
                null
            }
        }
    }

    @Throws(TraversonException::class)
    fun getLink(relation: String): Link? {
        return asObject(json).get("_links")?.let { elem ->
            if (elem.isJsonObject) {
                asLink(elem.asJsonObject.get(relation))
            } else {
                null
            }
        }
    }
}

/*
 * Reads a HAL link object's href and templated flag once at construction, with templated
 * defaulting to false when absent.
 */
package ch.pelsanix.mobile.traverson

import ch.pelsanix.mobile.traverson.uritemplate.UriTemplate
import com.google.gson.JsonObject
import java.io.InvalidObjectException

data class Link(private val json: JsonObject) {
    private val rel = json.get("rel")?.asString
    private val href = json.get("href")?.asString
    private val templated = json.get("templated")?.asBoolean ?: false

    @Throws(Exception::class)
    fun expand(context: Map<String, Any>): String {
        // Expansion is refused for plain links, and a missing href throws InvalidObjectException
        // only when getHref is called.
        if (!templated) {
            throw Exception("not a templated link: ${getHref()}")
        }
        val template = UriTemplate(getHref())
        return template.expand(context)
    }

    fun getTemplated() = templated

    @Throws(InvalidObjectException::class)
    fun getHref(): String {
        return href ?: throw InvalidObjectException("'href' must be specified")
    }
}

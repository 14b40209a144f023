package ch.pelsanix.mobile.myhelsana.data.elements

import ch.pelsanix.mobile.traverson.uritemplate.UriTemplate
import java.io.InvalidObjectException
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class LinksItem(
    @SerializedName("rel") private val rel: String? = null,
    @SerializedName("href") val href: String? = null,
    @SerializedName("templated") val templated: Boolean = false
) : Serializable {

    /**
     * Key of a single navigation link depending on the source (API)
     * can be returned by attribute <strong>rel</strong> or <strong>href</strong>.
     */
    val effectiveRel: String
        get() {
            // Prefers rel and falls back to href, so an item with only href still resolves. With
            // both null, every access throws, including from expand, toString and hasTarget.
            return this.rel
                ?: this.href
                ?: throw InvalidObjectException("'rel' or 'href' must be specified")
        }

    /**
     * Expands a templated navigation link relation with the given parameters.
     *
     * @param values parameters to expanded
     *
     * @return expanded URL
     *
     * @throws Exception if this is not a templated navigation link relation
     */
    fun expand(values: Map<String, Any?>): String {
        if (!templated) {
            throw Exception("not a templated link: $effectiveRel")
        }
        // The effective relation itself is the template, whether it came from rel or href.
        return UriTemplate(effectiveRel).expand(values)
    }

    /**
     * Returns the navigation link relation as string.
     *
     * @return navigation link relation
     *
     * @throws Exception if this is a templated navigation link relation
     */
    override fun toString(): String {
        // Templated links are refused so an unexpanded template is not returned as a link string.
        // String interpolation or logging of a templated item therefore throws.
        if (templated) {
            throw Exception("templated link: $effectiveRel")
        }
        return effectiveRel
    }

    /**
     * Checks whether this navigation link relation equals a given
     * navigation link relation object.
     *
     * @param other given navigation link relation object to compare
     *
     * @return true, if the given navigation link relation object has
     * equal values
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinksItem) return false

        // Compares raw rel and href, not effectiveRel, so an item with only href differs from one
        // holding the same value in rel.
        if (rel != other.rel) return false
        if (href != other.href) return false
        if (templated != other.templated) return false

        return true
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return hash code value for this navigation link relation object
     */
    override fun hashCode(): Int {
        // Hashes the same three fields as equals, so equal items share a hash code.
        var result = rel?.hashCode() ?: 0
        result = 31 * result + (href?.hashCode() ?: 0)
        result = 31 * result + (if (templated) 1 else 0)
        return result
    }

}

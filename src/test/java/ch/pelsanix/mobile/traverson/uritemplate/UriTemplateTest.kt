/*
 * Runs UriTemplate.expand over one fixed variable map. It covers every expression operator, list
 * and map values, the explode and prefix modifiers, undefined names and an unclosed expression,
 * then checks that Link expands a templated href.
 */
package ch.pelsanix.mobile.traverson.uritemplate

import ch.pelsanix.mobile.traverson.Link
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

/** Expansion of the HAL links' templates after RFC 6570 (examples of its section 3.2). */
class UriTemplateTest {
    /**
     * linkedMapOf keeps key order, so map expansions come out in the asserted order. The name
     * empty is defined with an empty value, unlike undefined, which is absent from the map.
     */
    private val values = mapOf(
        "var" to "value", "hello" to "Hello World!", "path" to "/foo/bar",
        "list" to listOf("red", "green", "blue"), "keys" to linkedMapOf("semi" to ";", "dot" to ".", "comma" to ","),
        "x" to 1024, "y" to 768, "empty" to ""
    )

    private fun expand(template: String) = UriTemplate(template).expand(values)

    @Test
    fun expandsEachOperator() {
        assertEquals("value", expand("{var}"))
        // Simple expansion percent-encodes reserved characters: the space becomes %20 and !
        // becomes %21. The + operator on the next line keeps the slashes of path.
        assertEquals("Hello%20World%21", expand("{hello}"))
        assertEquals("/foo/bar/here", expand("{+path}/here"))
        assertEquals("#/foo/bar", expand("{#path}"))
        assertEquals("X.value", expand("X{.var}"))
        assertEquals("/value/1024/here", expand("{/var,x}/here"))
        // The ; operator writes a bare name for an empty value, whereas the ? operator below
        // writes name=.
        assertEquals(";x=1024;y=768;empty", expand("{;x,y,empty}"))
        assertEquals("?x=1024&y=768&empty=", expand("{?x,y,empty}"))
        assertEquals("?fixed=yes&x=1024", expand("?fixed=yes{&x}"))
    }

    @Test
    fun expandsListsMapsPrefixesAndLeavesOutUndefined() {
        assertEquals("red,green,blue", expand("{list}"))
        assertEquals("red,green,blue", expand("{list*}"))
        assertEquals("semi,%3B,dot,.,comma,%2C", expand("{keys}"))
        assertEquals("semi=%3B,dot=.,comma=%2C", expand("{keys*}"))
        assertEquals("?list=red&list=green&list=blue", expand("{?list*}"))
        // The :3 prefix keeps the first three characters, so value becomes val.
        assertEquals("val", expand("{var:3}"))
        // An undefined variable drops the whole ? expression, leaving only the literal part.
        assertEquals("/partners", expand("/partners{?undefined}"))
    }

    @Test
    fun linkExpandsItsTemplateWithTheRequestParameters() {
        val link = Link(JsonParser.parseString("""{"href":"/vertrag-service/zahler{?partnerIds}","templated":true}""").asJsonObject)
        // A list value without explode is joined with commas after a single name.
        assertEquals("/vertrag-service/zahler?partnerIds=4856252,4856253", link.expand(mapOf("partnerIds" to listOf("4856252", "4856253"))))
    }

    @Test(expected = SyntaxError::class)
    fun unclosedExpressionIsASyntaxError() {
        expand("/partners{?id")
    }
}

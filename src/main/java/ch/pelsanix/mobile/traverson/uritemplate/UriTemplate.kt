/*
 * Expands a template against a map of variable values. expand copies text outside braces unencoded
 * and hands each {...} body to expandExpression. That method takes an Operator from the first
 * character, splits the comma list of specs and joins what expandVariable returns for each. encode
 * applies percent-encoding and keeps reserved characters only for operators that allow them.
 * Errors raise SyntaxError with the index of the opening brace.
 */
package ch.pelsanix.mobile.traverson.uritemplate

import java.net.URLEncoder

/**
 * A URI template after RFC 6570 (levels 1 to 4): `{var}`, the operators `+ # . / ; ? &`, the
 * prefix modifier `:n` and the explode modifier `*`. Lists and maps are expanded as the RFC says;
 * undefined and null variables are left out.
 */
class UriTemplate(private val template: String) {

    /**
     * first precedes the expansion, separator joins the parts, named gives the name=value form,
     * ifEmpty follows a name whose value is empty, and allowReserved keeps reserved characters.
     */
    private class Operator(val first: String, val separator: String, val named: Boolean, val ifEmpty: String, val allowReserved: Boolean)

    fun expand(values: Map<String, Any?>): String {
        val result = StringBuilder()
        var position = 0
        while (position < template.length) {
            val open = template.indexOf('{', position)
            if (open < 0) {
                result.append(template, position, template.length)
                break
            }
            val close = template.indexOf('}', open)
            if (close < 0) throw SyntaxError(open, "unclosed expression")
            result.append(template, position, open)
            result.append(expandExpression(template.substring(open + 1, close), open, values))
            position = close + 1
        }
        return result.toString()
    }

    private fun expandExpression(expression: String, position: Int, values: Map<String, Any?>): String {
        if (expression.isEmpty()) throw SyntaxError(position, "empty expression")
        val operator = OPERATORS[expression[0]]
        val variables = if (operator != null) expression.substring(1) else expression
        val op = operator ?: OPERATORS.getValue(' ')
        val parts = variables.split(',').mapNotNull { spec ->
            val explode = spec.endsWith("*")
            val name = spec.removeSuffix("*").substringBefore(':')
            if (name.isEmpty()) throw SyntaxError(position, "empty variable name")
            // name:3 keeps at most three characters of a plain value; a non-integer after the
            // colon is an error.
            val prefix = if (':' in spec) spec.substringAfter(':').toIntOrNull() ?: throw SyntaxError(position, "bad prefix in $spec") else null
            expandVariable(op, name, values[name], explode, prefix)
        }
        // Undefined variables drop out first, so {?x,y} with only x = 1 gives ?x=1. With neither
        // set, the result is empty, without the ?.
        return if (parts.isEmpty()) "" else op.first + parts.joinToString(op.separator)
    }

    private fun expandVariable(op: Operator, name: String, value: Any?, explode: Boolean, prefix: Int?): String? {
        val pairs: List<Pair<String, String>> = when (value) {
            null -> return null
            is Map<*, *> -> value.entries.filter { it.value != null }.map { it.key.toString() to it.value.toString() }
            is Collection<*> -> value.filterNotNull().map { "" to it.toString() }
            is Array<*> -> value.filterNotNull().map { "" to it.toString() }
            else -> {
                val text = value.toString()
                val cut = if (prefix != null && prefix < text.length) text.substring(0, prefix) else text
                val encoded = encode(cut, op.allowReserved)
                // Named empty values differ by operator: an empty x gives ;x for {;x} but ?x= for
                // {?x}.
                return if (!op.named) encoded else if (encoded.isEmpty()) name + op.ifEmpty else "$name=$encoded"
            }
        }
        // Empty lists and maps, or ones holding only nulls, count as undefined.
        if (pairs.isEmpty()) return null
        val isMap = value is Map<*, *>
        if (!explode) {
            val joined = pairs.joinToString(",") { (key, item) ->
                if (isMap) encode(key, op.allowReserved) + "," + encode(item, op.allowReserved) else encode(item, op.allowReserved)
            }
            return if (op.named) "$name=$joined" else joined
        }
        // Exploded items are joined by the operator's separator: {/list*} with a, b gives /a/b,
        // and {?list*} gives ?list=a&list=b.
        return pairs.joinToString(op.separator) { (key, item) ->
            val encoded = encode(item, op.allowReserved)
            val label = if (isMap) encode(key, op.allowReserved) else name
            when {
                !op.named && !isMap -> encoded
                encoded.isEmpty() -> label + op.ifEmpty
                else -> "$label=$encoded"
            }
        }
    }

    private fun encode(text: String, allowReserved: Boolean): String {
        // URLEncoder does form encoding, so spaces become + and are rewritten to %20. The * is
        // forced to %2A and ~ is restored, which leaves only letters, digits, - . _ and ~ literal.
        val encoded = URLEncoder.encode(text, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
        if (!allowReserved) return encoded
        // Reserved characters and existing percent-encoded triplets stay as they are.
        return RESERVED_ENCODED.replace(encoded) { match -> java.net.URLDecoder.decode(match.value, "UTF-8") }
    }

    private companion object {
        val OPERATORS = mapOf(
            ' ' to Operator("", ",", false, "", false),
            '+' to Operator("", ",", false, "", true),
            '#' to Operator("#", ",", false, "", true),
            '.' to Operator(".", ".", false, "", false),
            '/' to Operator("/", "/", false, "", false),
            ';' to Operator(";", ";", true, "", false),
            '?' to Operator("?", "&", true, "=", false),
            '&' to Operator("&", "&", true, "=", false)
        )
        /**
         * %25 counts only when two hex digits follow, so an input %20, encoded as %2520, goes back
         * to %20, while a lone % stays %25.
         */
        val RESERVED_ENCODED = Regex("%(3A|2F|3F|23|5B|5D|40|21|24|26|27|28|29|2A|2B|2C|3B|3D|25(?=[0-9A-Fa-f]{2}))")
    }
}

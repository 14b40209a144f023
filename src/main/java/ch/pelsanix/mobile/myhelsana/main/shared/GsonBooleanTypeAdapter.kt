/*
 * Reads JSON booleans leniently: true and false pass through, null stays null, and integers map to
 * true only when they equal 1.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class GsonBooleanTypeAdapter : TypeAdapter<Boolean?>() {
    override fun write(writer: JsonWriter, value: Boolean?) {
        writer.value(value)
    }

    override fun read(reader: JsonReader): Boolean? {
        val peek = reader.peek()
        return when (peek) {
            JsonToken.BOOLEAN -> {
                reader.nextBoolean()
            }
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.NUMBER -> {
                // So 0 and 2 both give false, and a non-integer number such as 1.5 makes nextInt
                // throw; strings, arrays and objects are skipped and read as null.
                val number: Int = reader.nextInt()
                number == 1
            }
            else -> {
                reader.skipValue()
                null
            }
        }
    }
}

package ch.pelsanix.mobile.myhelsana.main.shared

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads and writes a day as "yyyy-MM-dd"; when reading, a time after the day is ignored.
 */
class GsonDateTypeAdapter : TypeAdapter<Date?>() {
    override fun write(writer: JsonWriter, value: Date?) {
        if (value == null) writer.nullValue() else writer.value(format().format(value))
    }

    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return format().parse(reader.nextString())
    }

    private fun format() = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}

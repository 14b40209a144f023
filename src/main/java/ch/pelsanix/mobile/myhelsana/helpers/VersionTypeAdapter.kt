/*
 * Converts semantic Version values to and from JSON strings. JSON null reads as null and a null
 * Version writes as JSON null. Other strings are parsed with Version.parseVersion and written back
 * with toString.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import de.skuzzle.semantic.Version

class VersionTypeAdapter : TypeAdapter<Version>() {

    override fun read(reader: JsonReader): Version? {
        return if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else {
            Version.parseVersion(reader.nextString())
        }
    }

    override fun write(writer: JsonWriter, version: Version?) {
        if (version == null) {
            writer.nullValue()
        } else {
            writer.value(version.toString())
        }
    }
}

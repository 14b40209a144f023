/*
 * Reads and writes enum constants by their JSON names. The constructor scans every constant once
 * and fills two lookup maps: a constant's SerializedName value and alternates take the place of
 * its plain name when the annotation is present. Reading returns the default for JSON null or for
 * unknown names, and can report unknown names. Writing emits the primary name, or JSON null for a
 * null value.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import app.log.AppLog
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Type adapter for enums that is aware of (SerializedName) and supports default
 * values for invalid input.
 */
internal class EnumTypeAdapter<T : Enum<T>>(
    private val classOfT: Class<T>,
    private val defaultValue: T? = null,
    private val logInvalidValues: Boolean? = false
) : TypeAdapter<T>() {

    /**
     * Maps every accepted name, including alternates, to its constant; several names can point to
     * one constant.
     */
    private val nameToConstant = HashMap<String, T>()
    /**
     * Holds exactly one name per constant, which is what write emits.
     */
    private val constantToName = HashMap<T, String>()

    init {
        val constants = classOfT.enumConstants
        if (constants != null) {
            for (constant in constants) {
                var annotation: SerializedName? = null
                try {
                    // Enum constants are public static fields, so the field with the constant's
                    // name carries any SerializedName annotation.
                    annotation = classOfT.getField(constant.name).getAnnotation(
                        SerializedName::class.java
                    )
                } catch (ignore: NoSuchFieldException) { // no such field?
                }
                if (annotation == null) {
                    nameToConstant[constant.name] = constant
                    constantToName[constant] = constant.name
                } else {
                    // Alternates are accepted on read only and are never written.
                    for (alternate in annotation.alternate) {
                        nameToConstant[alternate] = constant
                    }
                    // The primary value is stored after the alternates, so it wins if an alternate
                    // repeats it.
                    nameToConstant[annotation.value] = constant
                    constantToName[constant] = annotation.value
                }
            }
        }
    }

    private fun reportInvalidValue(clazz: Class<T>, value: String) {
        val message = "Invalid enum value '$value' for type ${clazz.name}"
        AppLog.log(message)
        CrashReporter.recordException(ErrorMessageException(message))
    }

    private fun readName(reader: JsonReader): String? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        } else {
            return reader.nextString()
        }
    }

    override fun read(reader: JsonReader): T? {
        // JSON null maps straight to the default and is never reported as invalid.
        val name = readName(reader) ?: return defaultValue
        val value = nameToConstant[name]
        // logInvalidValues is nullable, and only an explicit true triggers reporting.
        if (value == null && logInvalidValues == true) {
            reportInvalidValue(classOfT, name)
        }
        // Example: the Status adapter reading "FOO" finds no entry, reports it, and returns
        // Status.UNBEKANNT; without a default, the result would be null.
        return value ?: defaultValue
    }

    override fun write(out: JsonWriter, value: T?) {
        // Every constant gets an entry in constantToName during construction, so a non-null value
        // is written under its primary name.
        out.value(if (value == null) null else constantToName[value])
    }
}

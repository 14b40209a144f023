/*
 * Reads a demo file through a FileResolver into a UTF-8 string and can parse that text into a
 * given class with the app's shared Gson setup. loadJson is readText followed by Gson.fromJson.
 */
package ch.pelsanix.mobile.myhelsana.service.demo

import ch.pelsanix.mobile.myhelsana.main.AppSupport.Companion.createGson

import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Specialized parser for demo data.
 */
object DemoJsonLoader {


    @Throws(IOException::class)
    fun <T> loadJson(
            fileResolver: FileResolver,
            file: String,
            classOfT: Class<T>
    ) : T {
        val json = readText(
                fileResolver,
                file
        )
        return createGson().fromJson(
                json,
                classOfT
        )
    }


    @Throws(IOException::class)
    fun readText(
            fileResolver: FileResolver,
            file: String
    ) : String {
        val inputStream = fileResolver.openFile(file)
        try {
            // read bytes and convert to a string
            val result = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            // Bytes are collected first and decoded once at the end, so a multi-byte character
            // split across two 1024-byte reads still decodes correctly.
            do {
                val len = inputStream.read(buffer)
                if (len != -1) {
                    result.write(buffer, 0, len)
                }
            } while (len != -1)
            return result.toString("UTF-8")
        } finally {
            // Closes the stream even when a read throws.
            inputStream.close()
        }
    }

}

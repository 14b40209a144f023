/*
 * Answers request-executor calls offline. It maps each URL's path and query to a demo file name
 * and returns that file's text from the FileResolver. The method, headers and body play no part in
 * which file is read.
 */
package ch.pelsanix.mobile.myhelsana.service.demo

import android.net.Uri
import app.log.AppLog

import ch.pelsanix.mobile.myhelsana.util.joinNonBlank
import ch.pelsanix.mobile.traverson.HttpMethod
import ch.pelsanix.mobile.traverson.RequestExecutor

import java.io.IOException

import okhttp3.RequestBody

/**
 * Provides access to json files with data in "myhelsana-app-demo-data".
 */
class DemoUrlResolver(
        private val fileResolver: FileResolver
) : RequestExecutor {


    /**
     * Returns null for a blank path, which readFile turns into an IOException. Otherwise the path
     * and query are joined with "_", and "/", "&", "=" and the range "," to "." (comma, hyphen,
     * dot) become "_". Each "__" match collapses once, so three underscores in a row leave two.
     * The fixed prefix and ".json" are then added.
     */
    private fun toFileName(url: String): String? {
        val uri = Uri.parse(url)
        val path = uri.path
        if (path.isNullOrBlank()) {
            return null
        }

        // e.g. ["/myhelsana/v1/cases", "pageNumber=0&abc&testLength"]
        var id = listOf(uri.path, uri.query).joinNonBlank("_")

        // separators become "_"
        id = id.replace("[/&=,-.]".toRegex(), "_")
                .replace("__", "_")

        // e.g. "abc" -> "A1031934abc.json"
        val result = "A1031934$id.json"

        AppLog.log("-- file name: $result")
        return result
    }


    @Throws(IOException::class)
    private fun readFile(fileName: String?) : String {
        if (fileName == null) {
            throw IOException("Could not find file $fileName")
        }

        return DemoJsonLoader.readText(
                fileResolver,
                fileName
        )
    }


    @Throws(IOException::class)
    override fun resolve(
        url: String,
        method: HttpMethod,
        headers: HashMap<String, String>,
        requestBody: RequestBody?
    ): String {
        // The !! throws for a URL with no path, before the null check in toFileName is reached.
        val path = Uri.parse(url).path!!
        AppLog.log("resolve method: $method, path: $path")

        // requestBody is not used
        val fileName = toFileName(url)
        val json = readFile(fileName)

        if (json == null) {
            throw IOException("Could not resolve url $url")
        }
        return json
    }

    companion object

}

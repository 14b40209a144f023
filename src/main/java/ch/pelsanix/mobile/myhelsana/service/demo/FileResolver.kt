package ch.pelsanix.mobile.myhelsana.service.demo

import java.io.IOException
import java.io.InputStream

/**
 * Provider for demo files stored in the apk.
 */
interface FileResolver {

    /**
     * @param filename must include extension
     *
     * @throws IOException if file can't be opened
     */
    @Throws(IOException::class)
    fun openFile(filename: String) : InputStream

}

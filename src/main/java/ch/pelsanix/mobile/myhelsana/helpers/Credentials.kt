/*
 * Holds a username and password and converts them to and from a versioned byte layout: a 4-byte
 * int version 1, then each string as modified UTF-8 with a 2-byte length prefix.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.Serializable

data class Credentials(val username: String, val password: String) : Serializable {
    fun toBytes(): ByteArray {
        val inMemoryStream = ByteArrayOutputStream()
        val stream = DataOutputStream(inMemoryStream)
        val version = 1
        stream.writeInt(version)

        // writeUTF throws UTFDataFormatException if a string encodes to more than 65535 bytes.
        stream.writeUTF(username)
        stream.writeUTF(password)
        return inMemoryStream.toByteArray()
    }

    companion object {
        /**
         * Any version other than 1 throws UnsupportedCredentialsVersionException; input cut short
         * makes readInt or readUTF throw EOFException.
         */
        fun fromBytes(bytes: ByteArray): Credentials {
            val inMemoryStream = ByteArrayInputStream(bytes)
            val stream = DataInputStream(inMemoryStream)
            stream.readInt().let { version ->
                if (version != 1) {
                    throw UnsupportedCredentialsVersionException("Invalid version (found $version, expected 1)")
                }
            }

            val username = stream.readUTF()
            val password = stream.readUTF()

            return Credentials(username, password)
        }
    }
}

/*
 * Holds a pair of local and remote path strings with value equality: two instances are equal
 * exactly when both paths match, and hashCode mixes both paths so equal pairs always hash alike.
 */
package app.core

class BlobPaths(
    val localPath: String,
    val remotePath: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlobPaths) return false

        if (localPath != other.localPath) return false
        if (remotePath != other.remotePath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = localPath.hashCode()
        result = 31 * result + remotePath.hashCode()
        return result
    }

    override fun toString(): String =
        "Blob{" +
            "localPath='" + localPath + '\'' +
            ", remotePath='" + remotePath + '\'' +
            '}'
}

// Stand-ins for the scanning engine's blob exceptions (engine not in the tree).
package io.gallero.sdk.exceptions.files.blobManager

import java.io.IOException

class BlobsException(message: String) : IOException(message)

class BlobsDirectoryException(message: String) : IOException(message)

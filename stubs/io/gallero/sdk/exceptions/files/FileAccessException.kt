// Stand-in for the scanning engine's file-access exception (engine not in the tree).
package io.gallero.sdk.exceptions.files

class FileAccessException(message: String) : RuntimeException(message)

// Stand-in for the scanning engine's exception for a missing source file (engine not in the tree).
package io.gallero.sdk.exceptions.crypto

import java.io.IOException

class SourceFileDoesNotExistException : IOException("Source file does not exist")

// Stand-in for the scanning engine's payment form recogniser (the engine is not in the tree and no
// registry serves it); it recognises nothing.
package app.payform

import app.blob.BlobManager

class BlobPayformRecognizer(private val blobManager: BlobManager) : PayformRecognizer

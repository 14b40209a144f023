/*
 * Thin pass-through wrappers around BitmapFactory.decodeByteArray, Bitmap.createBitmap and the
 * PdfRenderer constructor; each one returns the platform result unchanged and adds no logic of its
 * own.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

object PdfRenderHelper {
    fun decodeBitmap(data: ByteArray?, offset: Int, length: Int, opts: BitmapFactory.Options?): Bitmap = BitmapFactory.decodeByteArray(data, offset, length, opts)

    fun createBitmap2(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)

    fun createPdfRenderer(parcelFileDescriptor: ParcelFileDescriptor): PdfRenderer = PdfRenderer(parcelFileDescriptor)
}

/*
 * Serializable callback that receives a bitmap which may be null.
 */
package io.gallero.sdk.ui.view.nfc

import android.graphics.Bitmap
import java.io.Serializable

interface ImageCallback : Serializable {

    fun accept(image: Bitmap?)
}

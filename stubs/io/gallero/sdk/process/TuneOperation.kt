// Stand-in for the scanning engine's tune operation (engine not in the tree): one tune type and
// its value, kept on a page and passed to the image processor.
package io.gallero.sdk.process

import android.os.Parcel

class TuneOperation internal constructor(internal val tuneType: ImageFilterTuneType, val value: Float) :
    Operation(OperationType.TUNE) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tuneType.code)
        dest.writeFloat(value)
    }
}

/*
 * Parcelable pair of a result id and a result class, so both can be written to and restored from a
 * Parcel.
 */
package app.result

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class ResultWrapper<T>(val resultId: String, val clazz: Class<T>) : Parcelable {

  class ResultWrapperCreator : Creator<ResultWrapper<Any>> {

    override fun createFromParcel(source: Parcel): ResultWrapper<Any> {
      // Fields are read in the order writeToParcel writes them: the id string first, then the
      // class as a serializable.
      val resultId: String? = source.readString()
      // A null id read from the parcel throws here.
      return ResultWrapper(resultId!!, source.readSerializable() as Class<Any>)
    }

    override fun newArray(size: Int): Array<ResultWrapper<Any>?> = kotlin.arrayOfNulls(size)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(resultId)
    dest.writeSerializable(this@ResultWrapper.clazz)
  }

  companion object {
    @JvmField
    val CREATOR: Creator<ResultWrapper<Any>> = ResultWrapperCreator()
  }
}

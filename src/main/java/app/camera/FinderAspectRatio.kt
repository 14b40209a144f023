package app.camera

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** Data class representing a finder aspect ratio. */
@Parcelize
data class FinderAspectRatio(
    val width: Double,
    val height: Double,
) : Parcelable, Serializable

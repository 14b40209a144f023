package io.gallero.sdk.process

import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Base Helper class that encapsulates the operation to be performed.
 *
 * [OperationType] the type of the operation.
 */
sealed class Operation(
        @field:SerializedName("operation")
        val operationType: OperationType): Parcelable, Serializable

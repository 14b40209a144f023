/*
 * Describes a bar code scanning step that asks for neither a captured page nor a video frame page,
 * and gives the base step one aspect ratio only when a finder view size is set. writeToParcel
 * stores the fields in a fixed order: title, message, the count and enum names of the accepted
 * formats, a presence flag followed by the finder size, then the validation. The creator reads
 * them back in exactly that order, so the two methods must change together.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import app.barcode.BarcodeFormat
import io.gallero.sdk.core.pellevio.PageAspectRatio

data class ScanBarCodeWorkflowStep(
    override val title: String = "",
    override val message: String = "",
    val acceptedCodeTypes: List<BarcodeFormat> = listOf(),
    private val finderViewSize: Size2? = null,
    override val workflowStepValidation: StepValidation<BarCodeWorkflowStepResult> = ScanBarCodeStepNoValidation
) :
    WorkflowStep(
        title,
        message,
        finderViewSize?.let {
            /**
             * A finder size of 300 by 100 becomes one PageAspectRatio with width 300 and height
             * 100; a null size gives an empty list.
             */
            listOf(
                PageAspectRatio(
                    width = it.width,
                    height = it.height
                )
            )
        } ?: listOf(),
        wantsCapturedPage = false,
        wantsVideoFramePage = false,
        workflowStepValidation = workflowStepValidation
    ) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(acceptedCodeTypes.size)
        // Formats are stored by enum name, so restoring depends on BarcodeFormat.valueOf finding
        // that same name.
        acceptedCodeTypes.forEach { parcel.writeString(it.name) }
        finderViewSize?.let {
            // The 1 or 0 tells createFromParcel whether a Size2 follows in the parcel.
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }

        // writeSerializable needs the validation object to be serializable, or writing fails.
        parcel.writeSerializable(workflowStepValidation)
    }

    object ScanBarCodeStepNoValidation : StepValidation<BarCodeWorkflowStepResult> {
        override fun validate(result: BarCodeWorkflowStepResult): ValidationResult? {
            return null
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanBarCodeWorkflowStep> = ScanBarCodeWorkflowStepCreator()
    }

    class ScanBarCodeWorkflowStepCreator : Parcelable.Creator<ScanBarCodeWorkflowStep> {
        override fun createFromParcel(parcel: Parcel): ScanBarCodeWorkflowStep {
            val title = parcel.readString()!!
            val message = parcel.readString()!!

            val codeTypesSize = parcel.readInt()
            val codeTypes = ArrayList<BarcodeFormat>(codeTypesSize)
            // With a count of 0 this range is empty and no names are read; with 2, exactly two are
            // read.
            for (i in 1..codeTypesSize) {
                // valueOf throws IllegalArgumentException if the stored name matches no
                // BarcodeFormat constant.
                codeTypes.add(BarcodeFormat.valueOf(parcel.readString()!!))
            }

            val finderViewSize = if (parcel.readInt() != 0) {
                Size2.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            // The cast is unchecked, so the generic result type is not verified at runtime.
            val validation = parcel.readSerializable() as StepValidation<BarCodeWorkflowStepResult>

            return ScanBarCodeWorkflowStep(title, message, codeTypes, finderViewSize, validation)
        }

        override fun newArray(size: Int): Array<ScanBarCodeWorkflowStep?> {
            return arrayOfNulls(size)
        }
    }
}

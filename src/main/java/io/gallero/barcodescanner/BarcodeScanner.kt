/*
 * Drives a native barcode engine through a handle created at construction and released in
 * finalize. The constructor sends the format list, then applyConfig pushes the format filter and
 * extra parameters; setConfig swaps the config and repeats that push. Each scan first sends the
 * engine mode, then passes the NV21 frame to the native recognizer. Under the next-gen mode the
 * orientation sent is 0 and an area rect is first rotated to match the frame. scan, scanInArea and
 * setConfig are synchronized, so a config change cannot interleave with a scan.
 */
package io.gallero.barcodescanner

import android.graphics.Rect
import io.gallero.barcodescanner.model.BarcodeScannerConfig
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.barcodescanner.model.BarcodeType

class BarcodeScanner(scannerConfig: BarcodeScannerConfig) {

    /**
     * Replaced by setConfig; read on every scan by the engine-mode and orientation helpers.
     */
    private var config: BarcodeScannerConfig = scannerConfig
    /**
     * The native instance starts with only the format list. Other config fields are sent at
     * construction and by setConfig, and the engine mode before each scan.
     */
    private val corePtr = ctor(toNativeFormats(scannerConfig.barcodeFormats))

    init {
        applyConfig()
    }

    /**
     * Only the legacy modes get the sensor orientation: 90 stays 90 for LEGACY or LEGACY_FAST but
     * becomes 0 for NEXT_GEN.
     */
    private fun adjustOrientation(sensorImageOrientation: Int): Int {
        return if (isNextGenEngine) {
            0
        } else {
            sensorImageOrientation
        }
    }

    private fun toNativeFormat(type: BarcodeType): Int {
        // Maps the type's declaration order to the native format id; ids 9 and 16 are not used.
        return when (type.ordinal) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            8 -> 8
            9 -> 10
            10 -> 11
            11 -> 12
            12 -> 13
            13 -> 14
            14 -> 15
            15 -> 17
            else -> 18
        }
    }

    private fun applyConfig() {
        setBarcodeFormatsFilter(corePtr, toNativeFormats(config.barcodeFormats))

        setAdditionalParameters(
            corePtr,

            config.minimumTextLength,
            config.maximumTextLength,
            config.minimum1DQuietZoneSize,
            config.gs1DecodingEnabled,
            config.msiPlesseyChecksumAlgorithms,
            config.stripCheckDigits,
            config.lowPowerMode,
        )
    }

    /**
     * Rotates the rect in place by minus the orientation, then shifts it back into positive
     * coordinates. For orientation 90 on a 640x480 frame, finalWidth is 640 and finalHeight 480,
     * so the shift is (0, 480). Orientations other than 90, 180 and 270 are rotated without any
     * shift.
     */
    private fun rotateAreaRect(orientation: Int, height: Int, width: Int, rotatedRect: android.graphics.RectF) {
        val rotationMatrix = android.graphics.Matrix()
        rotationMatrix.setRotate(-orientation.toFloat())

        val finalWidth = if (orientation % 180 == 90) width.toFloat() else height.toFloat()
        val finalHeight = if (orientation % 180 == 90) height.toFloat() else width.toFloat()

        when (orientation) {
            90 -> rotationMatrix.postTranslate(0f, finalHeight)
            180 -> rotationMatrix.postTranslate(finalHeight, finalWidth)
            270 -> rotationMatrix.postTranslate(finalWidth, 0f)
        }

        rotationMatrix.mapRect(rotatedRect)
    }

    /**
     * Output keeps the input order and length; an empty list gives an empty array.
     */
    private fun toNativeFormats(barcodeTypes: List<BarcodeType>): IntArray {
        val nativeFormats = IntArray(barcodeTypes.size)
        for ((i, barcodeType) in barcodeTypes.withIndex()) {
            nativeFormats[i] = toNativeFormat(barcodeType)
        }
        return nativeFormats
    }

    private val isNextGenEngine: Boolean get() = config.coreEngineMode == EngineMode.NEXT_GEN

    /**
     * Sent before every scan, since applyConfig does not include the mode.
     */
    private fun applyEngineMode() {
        when (config.coreEngineMode) {
            EngineMode.LEGACY -> setEngineMode(corePtr, 1)
            EngineMode.LEGACY_FAST -> setEngineMode(corePtr, 0)
            EngineMode.NEXT_GEN -> setEngineMode(corePtr, 3)
        }
    }

    /**
     * Releases the native instance; corePtr must not be used after this.
     */
    fun finalize() {
        dtor(corePtr)
    }

    @Synchronized
    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int): BarcodeScannerResult {
        applyEngineMode()
        return recognize(corePtr, nv21, width, height, adjustOrientation(orientation))
    }

    @Synchronized
    fun scanInArea(nv21: ByteArray, areaRect: Rect, width: Int, height: Int, orientation: Int): BarcodeScannerResult {
        applyEngineMode()
        // Copies the area into a float rect; only the next-gen path rotates it, while the legacy
        // paths send it as given.
        val rotatedRect = android.graphics.RectF(areaRect)
        if (isNextGenEngine) {
            rotateAreaRect(orientation, height, width, rotatedRect)
        }
        // Float edges and sizes are truncated to ints when passed on.
        return recognizeInArea(corePtr, nv21, width, height, rotatedRect.left.toInt(), rotatedRect.top.toInt(), rotatedRect.width().toInt(), rotatedRect.height().toInt(), adjustOrientation(orientation))
    }

    @Synchronized
    fun setConfig(config: BarcodeScannerConfig) {
        // The new config is stored before it is pushed, so applyConfig reads it.
        this.config = config
        applyConfig()
    }

    private external fun ctor(barcodeTypes: IntArray): Long

    private external fun dtor(coreInstancePtr: Long)

    private external fun setEngineMode(coreInstancePtr: Long, engineMode: Int)

    private external fun recognize(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): BarcodeScannerResult

    private external fun recognizeInArea(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        areaLeft: Int,
        areaTop: Int,
        areaWidth: Int,
        areaHeight: Int,
        orientation: Int
    ): BarcodeScannerResult

    private external fun setAdditionalParameters(
        coreInstancePtr: Long,
        minimumTextLength: Int,
        maximumTextLength: Int,
        minimum1DQuietZoneSize: Int,
        gs1DecodingEnabled: Boolean,
        msiPlesseyChecksumAlgorithms: Int,
        stripCheckDigits: Boolean,
        lowPowerMode: Boolean
    )

    private external fun setBarcodeFormatsFilter(coreInstancePtr: Long, barcodeTypes: IntArray)

    enum class EngineMode {
        LEGACY,
        LEGACY_FAST,
        NEXT_GEN,
    }
}

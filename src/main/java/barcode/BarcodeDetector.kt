/*
 * Scans NV21 camera frames for barcodes and turns the scanner's output into BarcodeResults. Each
 * detect call checks the enabled flag and the Barcode license feature, scans either the whole
 * frame or only finderRect, then keeps the barcodes whose format passes the configured filter. A
 * preview bitmap is built from the same frame only when the config asks for one. Config changes go
 * through setConfig, which hands the core form to the scanner before storing the config here.
 */
package barcode

import android.graphics.Bitmap
import android.graphics.Rect
import app.barcode.BarcodeConfig
import app.barcode.BarcodeConfigBuilder
import app.barcode.BarcodeResult
import app.barcode.BarcodeResults
import app.barcode.ScanPoint
import app.barcode.toBarcodeFormat
import app.barcode.toMetadataKey
import license.DetectionFeature
import camerautil.YuvBitmapConverter
import logging.LoggerFactory
import app.gallero.GalleroSdkHolder
import io.gallero.barcodescanner.BarcodeScanner
import io.gallero.barcodescanner.model.BarcodeItem
import io.gallero.barcodescanner.model.BarcodeScannerResult
import java.util.concurrent.atomic.AtomicBoolean

class BarcodeDetector : FrameDetector {

    /**
     * Passes a null finder rect, so both overloads share the same enabled and license checks.
     */
    override fun detect(
        nv21: ByteArray, width: Int, height: Int, frameOrientation: Int
    ) = detect(nv21, width, height, frameOrientation, null)

    override fun detect(
        nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?
    ): BarcodeResults? {
        // Detection is skipped while disabled
        if (enabled.compareAndSet(false, false)) {
            return null
        }

        if (!sapManager.isFeatureEnabled(DetectionFeature.Barcode)) {
            return null
        }

        val codeScannerResult = if (finderRect != null) {
            // scanInArea takes the rect before width and height, unlike scan.
            scanner.scanInArea(nv21, finderRect, width, height, frameOrientation)
        } else {
            scanner.scan(nv21, width, height, frameOrientation)
        }

        // The lambda defers the NV21-to-bitmap conversion, so it runs only when buildResult
        // reaches a preview-enabled config with at least one barcode left.
        val barcodeResults = buildResult(codeScannerResult) {
            YuvBitmapConverter.nv21ToBitmap(nv21, width, height, frameOrientation)
        }

        return barcodeResults
    }

    override fun updateConfig(mutatingFunc: BarcodeConfigBuilder.() -> Unit) {
        // Seeding the builder with the current config means the lambda only has to set the fields
        // it changes.
        val builder = BarcodeConfigBuilder(this.config)

        builder.mutatingFunc()

        setConfig(builder.build())
    }

    private fun buildResult(
        codeScannerResult: BarcodeScannerResult?, createPreview: () -> Bitmap
    ): BarcodeResults? {
        if (null == codeScannerResult || !codeScannerResult.success) {
            return null
        }

        val barcodes = codeScannerResult.detectedBarcodes
            .filter { isFormatAllowed(it) }
            .map {
                BarcodeResult(
                    it.rawString,
                    it.rawBytes,
                    it.pointsList.map { pointF ->
                        ScanPoint(pointF.x, pointF.y)
                    }.toTypedArray(),
                    it.type.toBarcodeFormat(),
                    it.formattedResult,
                    null,
                    it.image,
                    it.metadata.entries.associate { (k, v) ->
                        k.toMetadataKey() to v
                    },
                )
            }

        // Returns null, not an empty result, when every detected barcode was filtered out.
        if (barcodes.isEmpty()) {
            return null
        }

        return if (config.previewEnabled) {
            BarcodeResults(barcodes, previewImage = createPreview())
        } else {
            BarcodeResults(barcodes)
        }
    }

    private fun isFormatAllowed(rec: BarcodeItem): Boolean {
        val format = config.formattedDataTypes
        // An empty set lets every barcode through. Otherwise a barcode is kept when some entry's
        // label() equals its documentFormat. For example, a set whose only label is "A" keeps
        // documentFormat "A" and drops "B".
        if (format.isEmpty()) {
            return true
        }

        return format.any { it.label() == rec.formattedResult?.documentFormat }
    }

    private var config = BarcodeConfig()
        private set

    private val enabled = AtomicBoolean(true)
    private val logger = LoggerFactory.getLogger()

    /**
     * Properties initialize in declaration order, so this runs after config's initializer. Placed
     * above it, it would read an uninitialized config.
     */
    private val scanner = BarcodeScanner(this.config.toCore())
    private val sapManager = GalleroSdkHolder.getSapManager()

    /**
     * The scanner is updated before the field. If scanner.setConfig throws, config keeps its previous
     * value.
     */
    fun setConfig(config: BarcodeConfig) {
        scanner.setConfig(config.toCore())

        this.config = config
    }
}

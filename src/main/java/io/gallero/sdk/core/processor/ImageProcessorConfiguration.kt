/*
 * Passes a models folder path on to native model initialization and keeps no state.
 */
package io.gallero.sdk.core.processor

internal object ImageProcessorConfiguration {
    fun initialize(modelsFolderPath: String) {
        initModel(modelsFolderPath)
    }

    private external fun initModel(modelPath: String): Unit
}

/*
 * Converts each SDK page aspect ratio to a finder aspect ratio, copying width and height.
 */
package app.camera

import io.gallero.sdk.core.pellevio.PageAspectRatio

fun List<PageAspectRatio>.toFinderAspectRatios(): List<FinderAspectRatio> {
    return this.map { ratio ->
        FinderAspectRatio(ratio.width, ratio.height)
    }
}

/*
 * Computes the page rectangle for a PDF page from image bounds, a rotation and a PageSize mode.
 * The bounds are first swapped for quarter turns. Fit modes then scale the content uniformly to
 * fit the paper at 72 points per inch, keeping its aspect ratio. Fixed modes return the full paper
 * size in points, chosen only by orientation. FROM_IMAGE, null and unlisted modes keep the pixel
 * size.
 */
package app.pdf

import android.graphics.Rect
import android.graphics.RectF

import java.util.Locale

import document.PageSize

import kotlin.math.abs

object PdfPageSizes {

  @JvmStatic
  fun pageRect(pageSize: PageSize?, bounds: Rect, rotation: Int): RectF {
    val locale = Locale.getDefault()

    val width: Int
    val height: Int
    // Only exactly 90 and 270 swap the sides; 180, -90 or 450 are treated as unrotated.
    if (rotation == 90 || rotation == 270) {
      width = bounds.height()
      height = bounds.width()
    } else {
      width = bounds.width()
      height = bounds.height()
    }

    var pageRect = RectF(
      0f, 0f,
      width.toFloat(), height.toFloat()
    )

    if (pageSize != null) {
      when (pageSize) {
        PageSize.AUTO -> {
          // picks the paper whose aspect ratio is closer to the content's
          val contentRatio = width.toFloat() / height.toFloat()
          // Example: 1000x1414 content gives a ratio of 0.707. The A4 ratio 8.27/11.692 is about
          // 0.707 and the letter ratio 8.5/10.98 is about 0.774, so A4 is chosen. A tie also goes
          // to A4.
          val letterRatio = if (width <= height) 8.5f / 10.98f else 10.98f / 8.5f
          val a4Ratio = if (width <= height) 8.27f / 11.692f else 11.692f / 8.27f
          pageRect = if (abs(contentRatio - a4Ratio) <= abs(contentRatio - letterRatio)) {
            fitToA4(pageRect)
          } else {
            fitToLetter(pageRect)
          }
        }
        PageSize.FROM_IMAGE -> pageRect = RectF(
          0f, 0f,
          width.toFloat(), height.toFloat()
        )

        PageSize.US_LETTER -> pageRect = fitToLetter(pageRect)
        PageSize.A4 -> pageRect = fitToA4(pageRect)
        PageSize.FIXED_A4 -> pageRect = phoneA4Size(width, height)
        PageSize.FIXED_US_LETTER -> pageRect = phoneLetterSize(width, height)

        // Locale equality compares language, country and variant, so only the exact en_US default
        // picks letter; en_GB or en_CA gets A4.
        PageSize.AUTO_LOCALE -> pageRect = if (locale == Locale.US) {
          fitToLetter(pageRect)
        } else {
          fitToA4(pageRect)
        }

        else -> Unit
      }
    }

    return pageRect
  }

  // U.S. Letter in points (72 DPI)
  private fun phoneLetterSize(width: Int, height: Int): RectF {
    // Portrait gives 612 x 790.56 points; landscape swaps them. A square input counts as portrait.
    val pageWidth = if (width <= height) 8.5f * 72f else 10.98f * 72f
    val pageHeight = if (width <= height) 10.98f * 72f else 8.5f * 72f
    return RectF(0f, 0f, pageWidth, pageHeight)
  }

  // ISO A4 in points (72 DPI)
  private fun phoneA4Size(width: Int, height: Int): RectF {
    val pageWidth = if (width <= height) 8.27f * 72f else 11.692f * 72f
    val pageHeight = if (width <= height) 11.692f * 72f else 8.27f * 72f
    return RectF(0f, 0f, pageWidth, pageHeight)
  }

  private fun fitToLetter(rotatedRect: RectF): RectF {
    val pageInches: RectF = letterInches(rotatedRect)
    return scaleToFit(rotatedRect, pageInches)
  }

  private fun fitToA4(rotatedRect: RectF): RectF {
    val pageInches: RectF = a4Inches(rotatedRect)
    return scaleToFit(rotatedRect, pageInches)
  }

  /**
   * @param bounds content bounds
   * @param physicalBounds physical bounds in inches
   * @return [RectF] with dimensions sized for point scale
   */
  @JvmStatic
  fun scaleToFit(bounds: RectF, physicalBounds: RectF): RectF {
    // Dividing by width/72 turns pixels into inches at 72 per inch, and the smaller factor keeps
    // both sides within the paper. Example: 1000x1414 on A4 gives s1 = 8.27/13.889 = 0.5954 and s2
    // = 11.692/19.639 = 0.5953. The result is about 595.3 x 841.8 points.
    val s1: Float = physicalBounds.width() / (bounds.width() * (1f / 72f))
    val s2: Float = physicalBounds.height() / (bounds.height() * (1f / 72f))
    val scale: Float = kotlin.math.min(s1, s2)
    return RectF(0f, 0f, bounds.width() * scale, bounds.height() * scale)
  }

  // ISO A4 in inches
  @JvmStatic
  fun a4Inches(bounds: RectF): RectF {
    // Orientation follows the bounds, and square bounds are treated as portrait.
    return if (bounds.width() <= bounds.height()) RectF(0f, 0f, 8.27f, 11.692f) else RectF(
      0f, 0f,
      11.692f, 8.27f
    )
  }

  // U.S. Letter in inches
  @JvmStatic
  fun letterInches(bounds: RectF): RectF {
    return if (bounds.width() <= bounds.height()) RectF(0f, 0f, 8.5f, 10.98f) else RectF(
      0f, 0f,
      10.98f, 8.5f
    )
  }
}

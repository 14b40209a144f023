/*
 * Gives the hint view a rounded-rectangle background whose corner radius and color come from the
 * fragment's customConfiguration when those keys exist and from app resources otherwise.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import ch.pelsanix.myPelsanix.R
import options.CameraOption
import kotlin.jvm.internal.Lambda
import databinding.FinderLayoutBinding

internal class HintBackgroundUpdater(
   private val binding: FinderLayoutBinding,
   private val fragment: RendaNoFragment,
) : Lambda<Unit>(1), (Any) -> Unit {

   override fun invoke(value: Any) {
      // Builds a rounded shape with the configured corner radius and color
      // and uses it as the hint background.
      val hintCornerRadius =
         if (fragment.customConfiguration.containsKey(CameraOption.HINT_CORNER_RADIUS.key)) {
            fragment.customConfiguration[CameraOption.HINT_CORNER_RADIUS.key] as Int
         } else {
            fragment.requireContext().resources.getDimensionPixelSize(R.dimen.hint_corner_radius)
         }
      // The color follows the same rule: a stored Int color, or else the hint_background color
      // resolved against the fragment's context.
      val bgColor =
         if (fragment.customConfiguration.containsKey(CameraOption.HINT_BACKGROUND_COLOR.key)) {
            fragment.customConfiguration[CameraOption.HINT_BACKGROUND_COLOR.key] as Int
         } else {
            ContextCompat.getColor(fragment.requireContext(), R.color.hint_background)
         }
      val drawable = GradientDrawable().apply {
         shape = GradientDrawable.RECTANGLE
         // GradientDrawable takes a float radius, so a stored 12 becomes 12f.
         cornerRadius = hintCornerRadius.toFloat()
         setColor(bgColor)
      }
      binding.hint.apply {
         background = drawable
      }
   }

}

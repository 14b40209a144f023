/*
 * Passes the Int stored under the option key in the fragment's customConfiguration to the polygon
 * view's setFillColor; a missing or non-Int entry makes the cast throw.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption
import kotlin.jvm.internal.Lambda
import databinding.FinderLayoutBinding

internal class PolygonFillColorUpdater(
   private val binding: FinderLayoutBinding,
   private val option: CameraOption,
   private val fragment: RendaNoFragment,
) : Lambda<Unit>(1), (Any) -> Unit {

   override fun invoke(value: Any) {
      binding.polygonView.apply {
         setFillColor(fragment.customConfiguration[option.key] as Int)
      }
   }

}

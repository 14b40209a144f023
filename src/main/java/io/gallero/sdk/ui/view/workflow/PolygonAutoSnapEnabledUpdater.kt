/*
 * Sets the polygon view's autoSnapProgressEnabled flag from the Boolean stored under the option
 * key in the fragment's customConfiguration; a missing or non-Boolean entry makes the cast throw.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption
import kotlin.jvm.internal.Lambda
import databinding.FinderLayoutBinding

internal class PolygonAutoSnapEnabledUpdater(
   private val binding: FinderLayoutBinding,
   private val option: CameraOption,
   private val fragment: RendaNoFragment,
) : Lambda<Unit>(1), (Any) -> Unit {

   override fun invoke(value: Any) {
      binding.polygonView.apply {
         autoSnapProgressEnabled = fragment.customConfiguration[option.key] as Boolean
      }
   }

}

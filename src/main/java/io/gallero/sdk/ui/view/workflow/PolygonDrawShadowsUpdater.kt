/*
 * Passes the Boolean stored under the option key in the fragment's customConfiguration to the
 * polygon view's setDrawShadows; a missing or non-Boolean entry makes the cast throw.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption
import kotlin.jvm.internal.Lambda
import databinding.FinderLayoutBinding

internal class PolygonDrawShadowsUpdater(
   private val binding: FinderLayoutBinding,
   private val option: CameraOption,
   private val fragment: RendaNoFragment,
) : Lambda<Unit>(1), (Any) -> Unit {

   override fun invoke(value: Any) {
      binding.polygonView.apply {
         setDrawShadows(fragment.customConfiguration[option.key] as Boolean)
      }
   }

}

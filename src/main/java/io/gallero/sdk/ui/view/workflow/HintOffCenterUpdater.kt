/*
 * Passes the String stored under the option key in the fragment's customConfiguration to the
 * finder view's setHintOffCenter.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption
import kotlin.jvm.internal.Lambda

internal class HintOffCenterUpdater(
   private val option: CameraOption,
   private val fragment: RendaNoFragment,
) : Lambda<Unit>(1), (Any) -> Unit {

   override fun invoke(value: Any) {
      fragment.binding.finderView.apply {
         setHintOffCenter(fragment.customConfiguration[option.key] as String)
      }
   }

}

/*
 * Forwards the Boolean stored under the option key in the fragment's customConfiguration to the
 * camera view model's setCancelState.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption
import kotlin.jvm.internal.Lambda

internal class ControllerFlagUpdater(
   private val option: CameraOption,
   private val fragment: RendaNoFragment,
) : Lambda<Unit>(1), (Any) -> Unit {

   override fun invoke(value: Any) {
      fragment.cameraViewModel.apply {
         setCancelState(fragment.customConfiguration[option.key] as Boolean)
      }
   }

}

/*
 * Sets the camera container's delayAfterFocusCompleteMs from the Long stored under the option key
 * in the fragment's customConfiguration; a missing entry or an entry of another type makes the
 * cast throw.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption
import kotlin.jvm.internal.Lambda
import databinding.FinderLayoutBinding

internal class CameraDelayAfterFocusUpdater(
   private val binding: FinderLayoutBinding,
   private val option: CameraOption,
   private val fragment: RendaNoFragment
) : Lambda<Unit>(1), (Any) -> Unit {

   override fun invoke(value: Any) {
      binding.cameraContainerView.apply {
         delayAfterFocusCompleteMs = fragment.customConfiguration[option.key] as Long
      }
   }

}

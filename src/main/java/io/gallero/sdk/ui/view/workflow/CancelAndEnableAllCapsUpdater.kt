/*
 * Reads one Boolean from the fragment's customConfiguration under the option key and applies it as
 * the all-caps setting of both the cancel button and the permission layout's enable-camera button,
 * so the two always match.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption
import kotlin.jvm.internal.Lambda
import databinding.FinderLayoutBinding

internal class CancelAndEnableAllCapsUpdater(
   private val binding: FinderLayoutBinding,
   private val option: CameraOption,
   private val fragment: RendaNoFragment,
) : Lambda<Unit>(1), (Any) -> Unit {

   override fun invoke(value: Any) {
      val value = fragment.customConfiguration[option.key] as Boolean
      binding.cancelBtn.apply {
         isAllCaps = value
      }
      fragment.binding.finderView.permissionBinding.enableCameraBtn.apply {
         isAllCaps = value
      }
   }

}

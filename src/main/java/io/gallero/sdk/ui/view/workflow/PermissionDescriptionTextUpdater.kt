/*
 * Sets the camera permission description in the permission layout to the String stored under the
 * option key in the fragment's customConfiguration.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption
import kotlin.jvm.internal.Lambda

internal class PermissionDescriptionTextUpdater(
   private val option: CameraOption,
   private val fragment: RendaNoFragment,
) : Lambda<Unit>(1), (Any) -> Unit {

   override fun invoke(value: Any) {
      fragment.binding.finderView.permissionBinding.cameraPermissionDescription.apply {
         text = fragment.customConfiguration[option.key] as String
      }
   }

}

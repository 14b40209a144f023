/*
 * Passes the Int stored under the option key in the fragment's customConfiguration to the shutter
 * button's setShutterButtonAutoInnerColor; a missing or non-Int entry makes the cast throw.
 */
package io.gallero.sdk.ui.view.workflow

import options.CameraOption
import kotlin.jvm.internal.Lambda
import databinding.FinderLayoutBinding

internal class ShutterAutoInnerColorUpdater(
   private val binding: FinderLayoutBinding,
   private val option: CameraOption,
   private val fragment: RendaNoFragment,
) : Lambda<Unit>(1), (Any) -> Unit {

   override fun invoke(value: Any) {
      binding.shutterButton.apply {
         setShutterButtonAutoInnerColor(fragment.customConfiguration[option.key] as Int)
      }
   }

}

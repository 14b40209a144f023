package config

import io.gallero.sdk.ui.view.base.PermissionStatusProvider

/**
 * The screens' default start check: it grants no override, so BaseUiActivity shows the screen and
 * the camera permission is asked for by the screen's fragment.
 */
class DefaultActivityConfig : PermissionStatusProvider {
    override fun isGranted(): Boolean = false
}

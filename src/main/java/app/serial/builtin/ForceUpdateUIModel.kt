/*
 * Serializable update flags, current app version and dismissal flag; every field has a default, so
 * input may omit any of them.
 */
package app.serial.builtin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.base.presentation.uimodel.ForceUpdateUIModel")
data class ForceUpdateUIModel(
    val hasUpdate: Boolean = false,
    val isForceUpdate: Boolean = false,
    val currentAppVersion: String = "",
    val userClickedToDismiss: Boolean = false,
)

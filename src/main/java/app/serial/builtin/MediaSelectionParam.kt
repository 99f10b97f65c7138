/*
 * Holds a MediaSourceType, an untyped media list and a key, all with defaults.
 */
package app.serial.builtin

import com.soldenor.modules.base.presentation.uimodel.MediaSourceType

data class MediaSelectionParam(
    val type: MediaSourceType = MediaSourceType.NONE,
    val media: List<Any> = emptyList(),
    val updateKey: String = "",
)

/*
 * Serializable pair of a key and a shown-before flag; input must supply both fields.
 */
package app.serial.builtin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.base.presentation.uimodel.HintParam")
data class HintParam(
    val key: String,
    val isShownBefore: Boolean,
)

/*
 * Serializable value of an id, a name and an optional image that defaults to null.
 */
package app.serial.builtin2

import kotlinx.serialization.Serializable

@Serializable
data class MiniChildModel(
    val id: String = "",
    val name: String = "",
    val image: String? = null
)

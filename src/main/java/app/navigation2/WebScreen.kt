/*
 * Screen subtype with an optional title and a required url, encoded by WebScreenSerializer.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable(with = WebScreenSerializer::class)
data class WebScreen(
    val title: String? = null,
    val url: String
) : Screen()

/*
 * Screen subtype carrying one url string, encoded by WebViewScreenSerializer.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable(with = WebViewScreenSerializer::class)
data class WebViewScreen(
    val url: String
) : Screen()

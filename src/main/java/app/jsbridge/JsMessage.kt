/*
 * Serializable record of a callback id, method name and params string, under a fixed serial name.
 */
package app.jsbridge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.multiplatform.webview.jsbridge.JsMessage")
data class JsMessage(
    val callbackId: Int,
    val methodName: String,
    val params: String
)

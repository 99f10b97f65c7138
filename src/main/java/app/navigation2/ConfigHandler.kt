/*
 * Function object that sends one argument to two callbacks in a way set by a kind fixed at
 * construction. Kind 0 and the default branch call the callbacks directly and return Unit. Kinds 1
 * to 5 pass both callbacks and the cast argument to helpers on Ktor configuration types and return
 * whatever those helpers return.
 */
package app.navigation2

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketDeflateExtension
import okhttp3.OkHttpClient

// Runs both callbacks in turn; the kind selects how the argument is handed on
class ConfigHandler(
    private val first: (Any?) -> Any?,
    private val second: (Any?) -> Any?,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // If the argument is not a Boolean, a ClassCastException is thrown before either
                // callback runs.
                val b = p1 as Boolean
                first(NoneRoute)
                second(b)
                return Unit
            }

            1 -> return HttpClientConfig.c(first, second, p1)

            2 -> return HttpClientConfig.e(first, second, p1 as HttpClientEngineConfig)

            3 -> return OkHttpConfig.d(first, second, p1 as OkHttpClient.Builder)

            4 -> return WebSocketDeflateExtension.Config.e(first, second, p1 as Frame)

            5 -> return WebSocketDeflateExtension.Config.d(first, second, p1 as List<*>)

            else -> {
                val t = p1 as String
                first(t)
                second(t)
                return Unit
            }
        }
    }
}

/*
 * Configures a Ktor HttpClient on top of a given OkHttp client, choosing the setup by mode. Modes
 * 0 and 1 install timeout, logging, default-request and content-negotiation plugins, configure the
 * engine through another instance of this class, and turn on expectSuccess. The two differ only in
 * the numbers they pass. Modes 2 and 3 are the engine setups, and both hand over the same OkHttp
 * client.
 */
package app.video

import app.network.PluginConfigurator
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import okhttp3.OkHttpClient

class HttpClientConfigurator(private val client: OkHttpClient, private val mode: Int) :
    Function1<Any?, Unit> {
    public override operator fun invoke(receiver: Any?): Unit {
        when (mode) {
            0 -> {
                val `$this$HttpClient`: HttpClientConfig<*> = receiver as HttpClientConfig<*>
                // Mode 0 uses engine mode 3 and plugin configurators 17 to 20; mode 1 uses engine
                // mode 2 and 12 to 15.
                `$this$HttpClient`.engine(HttpClientConfigurator(client, 3))
                `$this$HttpClient`.install(HttpTimeout, PluginConfigurator(17))
                `$this$HttpClient`.install(Logging, PluginConfigurator(18))
                `$this$HttpClient`.defaultRequest(PluginConfigurator(19))
                `$this$HttpClient`.install(ContentNegotiation, PluginConfigurator(20))
                // With expectSuccess on, Ktor throws on error response statuses instead of
                // returning them.
                `$this$HttpClient`.expectSuccess = true
            }
            1 -> {
                val `$this$HttpClient`: HttpClientConfig<*> = receiver as HttpClientConfig<*>
                `$this$HttpClient`.engine(HttpClientConfigurator(client, 2))
                `$this$HttpClient`.install(HttpTimeout, PluginConfigurator(12))
                `$this$HttpClient`.install(Logging, PluginConfigurator(13))
                `$this$HttpClient`.defaultRequest(PluginConfigurator(14))
                `$this$HttpClient`.install(ContentNegotiation, PluginConfigurator(15))
                `$this$HttpClient`.expectSuccess = true
            }
            2 -> {
                val `$this$engine`: OkHttpConfig = receiver as OkHttpConfig
                // preconfigured makes the engine use this OkHttpClient instance and its settings.
                `$this$engine`.preconfigured = client
            }
            else -> {
                val `$this$engine`: OkHttpConfig = receiver as OkHttpConfig
                `$this$engine`.preconfigured = client
            }
        }
    }
}

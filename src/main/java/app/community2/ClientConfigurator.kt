/*
 * Supplies configuration lambdas, chosen by kind, for a Ktor HTTP client and a Koin module. Each
 * call casts its argument to the builder type its kind expects and fills it in, so an argument of
 * the wrong type throws ClassCastException. Kind 21 sets up a whole client by creating further
 * instances with kinds 22 to 25, and those create kinds 27 and up. At runtime a receiver lambda is
 * a plain one-argument function, which is why instances can be cast to those lambda types.
 */
package app.community2

import helpers.ModuleHelpers
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.emptyPreferences
import app.video.ApiConfigurator
import app.video.HttpLogger
import app.ui2.createJsonFormat
import app.di5.ModuleDefinitionLambda
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import org.koin.core.definition.Kind

class ClientConfigurator(
    val kind: Int,
) : Function1<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        // The result is Unit for every kind except 11, which returns an empty Preferences, and 26,
        // which returns a Boolean for use as a log filter.
        return when (kind) {
            // Kinds 0 to 9 leave the argument untouched, so they accept any value.
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            // Long.MAX_VALUE is the value Ktor treats as no timeout, so request, connect and
            // socket waits have no limit. Kinds 12 and 22 set 60 seconds instead, and kind 17 sets
            // 30 seconds.
            10 -> {
                (p1 as io.ktor.client.plugins.HttpTimeoutConfig).requestTimeoutMillis = Long.MAX_VALUE
                (p1 as io.ktor.client.plugins.HttpTimeoutConfig).connectTimeoutMillis = Long.MAX_VALUE
                (p1 as io.ktor.client.plugins.HttpTimeoutConfig).socketTimeoutMillis = Long.MAX_VALUE
                Unit
            }
            11 -> {
                emptyPreferences()
            }
            12 -> {
                (p1 as io.ktor.client.plugins.HttpTimeoutConfig).requestTimeoutMillis = 60_000
                (p1 as io.ktor.client.plugins.HttpTimeoutConfig).connectTimeoutMillis = 60_000
                (p1 as io.ktor.client.plugins.HttpTimeoutConfig).socketTimeoutMillis = 60_000
                Unit
            }
            13 -> {
                (p1 as LoggingConfig).logger = HttpLogger(1)
                (p1 as LoggingConfig).level = io.ktor.client.plugins.logging.LogLevel.ALL
                Unit
            }
            14 -> {
                (p1 as DefaultRequest.DefaultRequestBuilder).host = "api.example"
                (p1 as DefaultRequest.DefaultRequestBuilder).url(ApiConfigurator(0))
                Unit
            }
            // Kinds 15, 20 and 25 all register a JSON converter but build its format with
            // different lambdas. Kind 29 has no branch of its own, so it falls to else, which sets
            // the same flags as kind 27.
            15 -> {
                (p1 as ContentNegotiationConfig).json(createJsonFormat(ClientConfigurator(27)))
                Unit
            }
            16 -> {
                // Registers a singleton DataStore definition in the root scope
                val module = p1 as Module
                val definition = BeanDefinition(ModuleHelpers.rootScopeQualifier, DataStore::class, null,
                    ModuleDefinitionLambda(0, 12),
                    Kind.Singleton,
                    emptyList(),
                )
                // Indexing under the primary type with a null qualifier lets a lookup by the
                // DataStore type alone resolve it. SingleInstanceFactory builds the instance on
                // the first request and returns that same instance afterwards.
                module.indexPrimaryType(SingleInstanceFactory(definition))
                Unit
            }
            17 -> {
                (p1 as io.ktor.client.plugins.HttpTimeoutConfig).requestTimeoutMillis = 30_000
                (p1 as io.ktor.client.plugins.HttpTimeoutConfig).connectTimeoutMillis = 30_000
                (p1 as io.ktor.client.plugins.HttpTimeoutConfig).socketTimeoutMillis = 30_000
                Unit
            }
            // Unlike kind 13, which logs every request through HttpLogger(1), this branch uses
            // HttpLogger(0) and skips requests that the kind 26 filter rejects.
            18 -> {
                (p1 as LoggingConfig).level = io.ktor.client.plugins.logging.LogLevel.ALL
                (p1 as LoggingConfig).filter(ClientConfigurator(26) as ((HttpRequestBuilder) -> Boolean))
                (p1 as LoggingConfig).logger = HttpLogger(0)
                Unit
            }
            // Every request gets this host, an HTTPS scheme from kind 28, and JSON as both the
            // Content-Type and the Accept header.
            19 -> {
                (p1 as DefaultRequest.DefaultRequestBuilder).host = "api.example"
                (p1 as DefaultRequest.DefaultRequestBuilder).url(ClientConfigurator(28) as (URLBuilder.() -> Unit))
                (p1 as DefaultRequest.DefaultRequestBuilder).contentType(ContentType.Application.Json)
                (p1 as DefaultRequest.DefaultRequestBuilder).accept(ContentType.Application.Json)
                Unit
            }
            20 -> {
                (p1 as ContentNegotiationConfig).json(createJsonFormat(ClientConfigurator(29)))
                Unit
            }
            // Plugins are installed in this order: timeout, default request, logging, then content
            // negotiation. Logging here is switched off by kind 24. With expectSuccess set to
            // true, Ktor's response validation throws an exception for statuses outside 2xx
            // instead of returning the response.
            21 -> {
                (p1 as HttpClientConfig<*>).install(HttpTimeout, ClientConfigurator(22) as (HttpTimeoutConfig.() -> Unit))

                (p1 as HttpClientConfig<*>).defaultRequest(ClientConfigurator(23) as (DefaultRequest.DefaultRequestBuilder.() -> Unit))

                (p1 as HttpClientConfig<*>).install(Logging, ClientConfigurator(24) as (LoggingConfig.() -> Unit))

                (p1 as HttpClientConfig<*>).install(ContentNegotiation, ClientConfigurator(25) as (ContentNegotiationConfig.() -> Unit))

                (p1 as io.ktor.client.HttpClientConfig<*>).expectSuccess =
                    true
                Unit
            }
            22 -> {
                (p1 as io.ktor.client.plugins.HttpTimeoutConfig).requestTimeoutMillis = 60_000
                (p1 as io.ktor.client.plugins.HttpTimeoutConfig).connectTimeoutMillis = 60_000
                (p1 as io.ktor.client.plugins.HttpTimeoutConfig).socketTimeoutMillis = 60_000
                Unit
            }
            23 -> {
                (p1 as DefaultRequest.DefaultRequestBuilder).host = "api.example"
                (p1 as DefaultRequest.DefaultRequestBuilder).url(ApiConfigurator(2))
                Unit
            }
            24 -> {
                (p1 as LoggingConfig).level = LogLevel.NONE
                Unit
            }
            25 -> {
                (p1 as ContentNegotiationConfig).json(createJsonFormat(ApiConfigurator(1)))
                Unit
            }
            // A ByteArrayContent body of 4,999,999 bytes gives true and is logged, while one of
            // 5,000,000 bytes gives false. Any body that is not ByteArrayContent gives true.
            26 -> {
                // Leaves out request bodies of 5,000,000 bytes or more
                !((p1 as HttpRequestBuilder).body is OutgoingContent.ByteArrayContent) || ((p1 as HttpRequestBuilder).body as OutgoingContent.ByteArrayContent).bytes().size < 5_000_000
            }
            27 -> {
                (p1 as Vb.g_2).a = true
                (p1 as Vb.g_2).c = true
                (p1 as Vb.g_2).d = true
                (p1 as Vb.g_2).e = true
                (p1 as Vb.g_2).b = false
                Unit
            }
            // Kind 19 uses this to force the HTTPS scheme on the default URL.
            28 -> {
                (p1 as URLBuilder).protocol = URLProtocol.HTTPS
                Unit
            }
            else -> {
                (p1 as Vb.g_2).a = true
                (p1 as Vb.g_2).c = true
                (p1 as Vb.g_2).d = true
                (p1 as Vb.g_2).e = true
                (p1 as Vb.g_2).b = false
                Unit
            }
        }
    }
}

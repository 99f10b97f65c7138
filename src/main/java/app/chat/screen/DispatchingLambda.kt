/*
 * Bundles many one-argument callbacks into one Function1 class whose constructor index picks the
 * branch that invoke runs. Each branch casts its argument to the type it expects and hands it to a
 * single helper, returning whatever that helper returns; branches 0, 4 and 7 return Unit instead.
 * The branches fall into three groups: Compose modifier transforms (1 to 6), a Koin module setup
 * (7), and Ktor client, engine and plugin configuration (8 onward). A caller must pair each index
 * with an argument of the matching type, because a wrong type fails the cast with a
 * ClassCastException.
 */
package app.chat.screen

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.s_2
import androidx.compose.ui.Modifier
import app.di.executors.ParentHomeRepository
import app.errors.ClickableModifier
import app.util.AppHelpers
import com.soldenor.modules.home.parent.data.ParentHomeDataSource
import com.soldenor.modules.home.parent.presentation.viewmodel.ParentHomeViewModel
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientJvmKt
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.engine.cio.ConnectionFactory
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.BodyProgressKt
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.DoubleReceivePluginKt
import io.ktor.client.plugins.HttpCallValidatorKt
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.HttpPlainTextKt
import io.ktor.client.plugins.HttpRedirectKt
import io.ktor.client.plugins.HttpRequestLifecycleKt
import io.ktor.client.plugins.HttpRequestRetryKt
import io.ktor.client.plugins.HttpTimeoutKt
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.UserAgentKt
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.http.URLBuilder
import io.ktor.network.sockets.SocketOptions
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import org.koin.core.module.Module

/**
 * The index is the only field, so an instance can be reused, and a given index always selects the
 * same branch.
 */
class DispatchingLambda(
    private val unit: Int
) : Function1<Any?, Any?> {

    // unit selects which of the merged callbacks runs.
    override fun invoke(p1: Any?): Any? {
        // Any index outside 0 to 28, negatives included, falls to the else branch, which treats
        // the argument as a UserAgentConfig.
        return when (unit) {

            // Branches 0 and 4 ignore their argument and return Unit, so they act as no-op
            // callbacks.
            0 -> {
                Unit
            }
            // Modifier chains are immutable, so each modifier branch returns a new Modifier built
            // from the given one and leaves the input unchanged.
            1 -> {
                val modifier = p1 as Modifier
                AppHelpers.tintedBox(modifier, 0.38f)
            }
            2 -> {
                val modifier = p1 as Modifier
                s_2.r(ClickableModifier.placeholder(modifier), 120f)
            }
            3 -> {
                val modifier = p1 as Modifier
                s_2.r(ClickableModifier.placeholder(modifier), 120f)
            }
            4 -> {
                Unit
            }
            // LayoutWeightElement(1.0f, true) gives a weight of 1 with fill set to true, so the
            // element takes its whole share of the leftover space in its row or column.
            5 -> {
                val modifier = p1 as Modifier
                // The weighted modifier is built and passed on.
                val weighted = modifier.then(LayoutWeightElement(1.0f, true))
                s_2.u(weighted)
            }
            6 -> {
                val modifier = p1 as Modifier
                s_2.v(modifier, null, 3)
            }
            7 -> {
                val module = p1 as Module
                // Each factory definition yields a new instance on every request, while the single
                // definition for ParentHomeViewModel yields one shared instance for the module's
                // lifetime.
                module.factory<ParentHomeDataSource>(definition = ModuleLambda(1))
                module.factory<ParentHomeRepository>(definition = ModuleLambda(2))
                module.single<ParentHomeViewModel>(definition = ModuleLambda(3))
                // The module is changed in place, so the branch returns Unit rather than the
                // module.
                Unit
            }
            8 -> {
                val httpClient = p1 as HttpClient
                HttpClient.b(httpClient)
            }
            9 -> {
                // Branches 9 and 23 pass the argument on without a cast, so no type check happens
                // in this class for them.
                HttpClientConfig.f(p1)
            }
            10 -> {
                val engineConfig = p1 as HttpClientEngineConfig
                HttpClientConfig.a(engineConfig)
            }
            11 -> {
                val httpConfig = p1 as HttpClientConfig
                HttpClientJvmKt.a(httpConfig)
            }
            12 -> {
                val http = p1 as HttpClientConfig
                HttpClientKt.b(http)
            }
            13 -> {
                val engine = p1 as HttpClientEngineConfig
                HttpClientEngineFactory.DefaultImpls.a(engine)
            }
            14 -> {
                val conn = p1 as HttpsURLConnection
                AndroidEngineConfig.a(conn)
            }
            15 -> {
                val conn = p1 as HttpURLConnection
                AndroidEngineConfig.b(conn)
            }
            16 -> {
                val socket = p1 as SocketOptions.TCPClientSocketOptions
                ConnectionFactory.b(socket)
            }
            17 -> {
                val engine = p1 as cc.p_2
                OkHttpConfig.c(engine)
            }
            18 -> {
                val engine = p1 as cc.q_2
                OkHttpEngine.g(engine)
            }
            // Branches 19, 21, 22 and 24 to 28 each take a ClientPluginBuilder and hand it to one
            // plugin's setup function.
            19 -> {
                val plugin = p1 as ClientPluginBuilder
                BodyProgressKt.a(plugin)
            }
            20 -> {
                val url = p1 as URLBuilder
                DefaultRequest.DefaultRequestBuilder.a(url)
            }
            21 -> {
                val plugin = p1 as ClientPluginBuilder
                DoubleReceivePluginKt.a(plugin)
            }
            22 -> {
                val plugin = p1 as ClientPluginBuilder
                HttpCallValidatorKt.a(plugin)
            }
            23 -> {
                HttpClientPlugin.DefaultImpls.a(p1)
            }
            24 -> {
                val plugin = p1 as ClientPluginBuilder
                HttpPlainTextKt.a(plugin)
            }
            25 -> {
                val plugin = p1 as ClientPluginBuilder
                HttpRedirectKt.a(plugin)
            }
            26 -> {
                val plugin = p1 as ClientPluginBuilder
                HttpRequestLifecycleKt.c(plugin)
            }
            27 -> {
                val plugin = p1 as ClientPluginBuilder
                HttpRequestRetryKt.a(plugin)
            }
            28 -> {
                val plugin = p1 as ClientPluginBuilder
                HttpTimeoutKt.a(plugin)
            }

            else -> {
                val config = p1 as UserAgentConfig
                UserAgentKt.a(config)
            }
        }
    }
}

/*
 * Builds a preferences DataStore and a Ktor HTTP client, and turns error response text into a
 * readable message. The client sends and accepts JSON at the host given by ApiHost.url. It logs
 * traffic through AppDebug and throws on non-2xx replies. Before each send, an interceptor reads
 * the school ID, the user and the access token from AppSharedRepository, so the headers follow
 * whatever is stored at that moment. The message extractor scans raw text by character position
 * rather than parsing JSON.
 */
package com.soldenor.core.di.module

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.soldenor.core.data.local.AppSharedRepository
import debug.AppDebug
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.http.takeFrom
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import resources.StringResources

class AppModule {

    /**
     * Each call builds a new store on its own IO scope, where the SupervisorJob keeps one failed
     * child from cancelling the scope; DataStore allows only one active store per file.
     */
    fun providePreferencesDataStore(context: Context): DataStore<Preferences> {
        // An unreadable file is replaced with empty preferences. The old "SoldenorApp" shared
        // preferences are migrated into the store.
        return PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(
                produceNewData = {
                    emptyPreferences()
                }
            ),
            migrations = listOf(SharedPreferencesMigration(context, "SoldenorApp")),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
             produceFile = {
                 context.preferencesDataStoreFile("SoldenorApp")
             }
        )
    }



    /**
     * The interceptor is added after construction, inside apply, because plugin(HttpSend) needs a
     * built client.
     */
    fun getKtorClient(appSharedRepository: AppSharedRepository):HttpClient{
        return HttpClient(Android){
            install(HttpTimeout) {
                // Each of the three limits is 60000 ms, which is one minute.
                requestTimeoutMillis = 60000
                socketTimeoutMillis = 60000
                connectTimeoutMillis = 60000
            }
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        AppDebug.log(message)
                    }
                }
                level = LogLevel.ALL
                // Authorization values are masked in the logs, but LogLevel.ALL still logs bodies
                // and every other header.
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
            }
            install(DefaultRequest) {
                url {
                    // api.backend.example, or where the "soldenor.api.url" setting points.
                    takeFrom(ApiHost.url)
                }
                contentType(ContentType.Application.Json)
                accept(ContentType.Application.Json)
            }
            install(ContentNegotiation) {
                json(
                    json = Json {
                        ignoreUnknownKeys = true
                        isLenient = true
                        encodeDefaults = true
                        prettyPrint = true
                        // Null properties are left out of request bodies, and absent nullable
                        // fields decode as null.
                        explicitNulls = false
                    },
                    contentType = ContentType.Application.Json
                )
            }
            // Non-2xx responses throw instead of returning, so callers must catch them.
            expectSuccess = true
        }.apply {

            // Runs on every send, so later token or school changes apply without rebuilding the
            // client.
            plugin(HttpSend).intercept { request ->
                val schoolID = appSharedRepository.preferences.getSchoolID()
                val currentUser = appSharedRepository.getUserWithEmpty()
                val token = appSharedRepository.preferences.getAccessToken()
                AppDebug.log("AppDebug: ktorInterceptor  schoolID = $schoolID , token present= ${!token.isNullOrEmpty()}")
                schoolID?.let { request.header(key = "school-id", it) }
                // If a user is stored but there is no token, the logout flag is set and the
                // request still goes out without Authorization. With neither a user nor a token,
                // the request is sent anonymously.
                if (token.isNullOrEmpty() && !currentUser.isEmpty()){
                    appSharedRepository.setShouldLogOut(true)
                }else if (!token.isNullOrEmpty()){
                    request.header(key = HttpHeaders.Authorization, value = "Bearer $token")
                }

               execute(request)
            }

        }
    }

    companion object{
        /**
         * This instance is separate from the client's Json: it tolerates unknown keys and
         * otherwise parses strictly.
         */
        val json = Json {
            ignoreUnknownKeys = true
        }

        // Pulls a readable message out of an error response body, falling back to a generic one.
        @Suppress("unused")
        fun extractErrorMessage(responseContent: String): String {
            return when {
                (responseContent.contains("error") || responseContent.contains("errors")) && responseContent.indexOf('[') != -1 -> {
                    val startIndex = responseContent.indexOf('[')
                    val endIndex = responseContent.indexOf(']')
                    if (startIndex != -1 && endIndex != -1 && endIndex >= startIndex + 3) {
                        // The branches are tried in order, so a bracketed list wins over the
                        // object forms. Example: {"errors":["bad"]} has '[' at 10 and ']' at 16,
                        // so substring(12, 15) gives bad. Any commas inside the list become line
                        // breaks.
                        responseContent.substring(startIndex + 2, endIndex - 1).replace(",","\n")
                    }else{
                        StringResources.strings.defaultErrorMessage
                    }
                }

                responseContent.contains("error")->{
                    val startIndex = responseContent.indexOf(':')
                    val endIndex = responseContent.indexOf('}')
                    if (startIndex != -1 && endIndex != -1) {
                        // The +2 skips the colon and the opening quote, and the -1 drops the
                        // closing quote. For example, {"error":"nope"} has ':' at 8 and '}' at 15,
                        // so substring(10, 14) gives nope.
                        responseContent.substring(startIndex + 2, endIndex - 1)
                    }else{
                        StringResources.strings.defaultErrorMessage
                    }
                }



                responseContent.contains("message")->{
                    val startIndex = responseContent.indexOf(':')
                    val endIndex = responseContent.indexOf(',')
                    if (startIndex != -1 && endIndex != -1) {
                        // Example: {"message":"x","code":1} has ':' at 10 and its first ',' at 14,
                        // so substring(12, 13) gives x. A body with no comma falls back to the
                        // default message.
                        responseContent.substring(startIndex + 2, endIndex - 1)
                    }else{
                        StringResources.strings.defaultErrorMessage
                    }
                }
                else ->
                    StringResources.strings.defaultErrorMessage
            }
        }
    }
}

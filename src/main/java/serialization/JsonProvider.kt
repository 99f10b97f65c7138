package serialization

import kotlinx.serialization.json.Json

/** The JSON format for payloads the app reads outside the HTTP client (push extras and the like). */
object JsonProvider {
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
    }
}

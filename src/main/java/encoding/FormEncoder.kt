package encoding

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Flattens a @Serializable value into form fields the way the backend reads form arrays:
 * nested objects and lists become bracket keys (media[0][id]), null values are left out.
 * Its callers append each pair as one multipart part.
 */
object FormEncoder {
    private val json = Json { encodeDefaults = true; explicitNulls = false }

    fun <T> encode(serializer: SerializationStrategy<T>, value: T): Map<String, String> {
        val out = LinkedHashMap<String, String>()
        flatten("", json.encodeToJsonElement(serializer, value), out)
        return out
    }

    private fun flatten(prefix: String, element: JsonElement, out: MutableMap<String, String>) {
        when (element) {
            is JsonNull -> Unit
            is JsonPrimitive -> out[prefix] = element.content
            is JsonObject -> element.forEach { (k, v) -> flatten(if (prefix.isEmpty()) k else "$prefix[$k]", v, out) }
            is JsonArray -> element.forEachIndexed { i, v -> flatten("$prefix[$i]", v, out) }
        }
    }
}

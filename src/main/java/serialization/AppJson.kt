package serialization

import kotlinx.serialization.json.Json

/**
 * The JSON format the app uses for what it stores locally: unknown keys are skipped and defaults
 * are written, so stored records survive model changes.
 */
val appJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    isLenient = true
}

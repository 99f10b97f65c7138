package com.soldenor.core.di.module

/**
 * The backend the app's HTTP clients call: api.backend.example, unless the setting
 * "soldenor.api.url" (a system property, e.g. http://127.0.0.1:8080) points them elsewhere.
 */
object ApiHost {
    const val SETTING = "soldenor.api.url"
    const val DEFAULT = "https://api.backend.example"

    val url: String get() = System.getProperty(SETTING)?.takeIf { it.isNotBlank() } ?: DEFAULT
}

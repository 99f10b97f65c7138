/*
 * Holds an optional error string, read and written by ErrorFormmate2Serializer.
 */
package app.errors

import kotlinx.serialization.Serializable

@Serializable(with = ErrorFormmate2Serializer::class)
data class ErrorFormmate2(
    val error: String? = null,
)

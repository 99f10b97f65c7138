/*
 * Holds an optional errors string, read and written by ErrorFormmate3Serializer.
 */
package app.errors

import kotlinx.serialization.Serializable

@Serializable(with = ErrorFormmate3Serializer::class)
data class ErrorFormmate3(
    val errors: String? = null,
)

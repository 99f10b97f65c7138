/*
 * Holds an optional message string, read and written by ErrorFormmate1Serializer.
 */
package app.errors

import kotlinx.serialization.Serializable

@Serializable(with = ErrorFormmate1Serializer::class)
data class ErrorFormmate1(
    val message: String? = null,
)

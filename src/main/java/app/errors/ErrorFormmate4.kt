/*
 * Holds an optional list of error strings. Its serializer takes the list serializer from the
 * companion's lazySerializers array.
 */
package app.errors

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ErrorFormmate4Serializer::class)
data class ErrorFormmate4(
    val errors: List<String>? = null,
) {
    companion object {
        // Field serializers, indexed by element and built on first use
        val lazySerializers: Array<Lazy<KSerializer<*>>> =
            arrayOf(
                lazy<KSerializer<*>>(
                    LazyThreadSafetyMode.PUBLICATION,
                ) {
                    // PUBLICATION mode may run this initializer more than once when threads race,
                    // but every caller sees a single stored result.
                    ListSerializer(String.serializer())
                },
            )
    }
}

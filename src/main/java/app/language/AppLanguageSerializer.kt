/*
 * Serializes `AppLanguage` as a structure with two optional string elements, `id` and `name`.
 * Encoding writes a field only when it differs from a default instance or when the format asks for
 * defaults. Decoding accepts the elements in any order. It then calls the constructor with only
 * the fields that were present, so absent ones keep the class defaults.
 */
package app.language

import com.soldenor.modules.misc.data.model.AppLanguage
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object AppLanguageSerializer : GeneratedSerializer<AppLanguage> {

    /**
     * The order of declaration fixes the indices, with `id` at 0 and `name` at 1. `serialize`,
     * `deserialize` and `childSerializers` all depend on this numbering.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.misc.data.model.AppLanguage") {
        element<String>("id", isOptional = true)
        element<String>("name", isOptional = true)
    }

    /**
     * Supplies one String serializer per element, in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: AppLanguage) {
        encoder.beginStructure(descriptor).apply {
            // optional properties holding their default are skipped unless defaults are encoded
            val defaults = AppLanguage()
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != defaults.id) {
                encodeStringElement(descriptor, 0, value.id)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.name != defaults.name) {
                encodeStringElement(descriptor, 1, value.name)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): AppLanguage {
        var value1: String? = null
        var value2: String? = null
        decoder.beginStructure(descriptor).apply {
            var read = true
            while (read) {
                // A repeated index keeps the last value read, and any index other than 0 or 1
                // throws `UnknownFieldException`.
                when (val k = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> read = false
                    0 -> {
                        value1 = decodeStringElement(descriptor, k)
                    }

                    1 -> {
                        value2 = decodeStringElement(descriptor, k)
                    }

                    else -> throw UnknownFieldException(k)
                }
            }
            endStructure(descriptor)
        }
        // a property missing from the input keeps its default value
        val id = value1
        val name = value2
        // There is one constructor call per combination of present fields. For example, input with
        // only `name` yields `AppLanguage(name = name)`, with `id` at its default.
        return when {
            id != null && name != null -> AppLanguage(id = id, name = name)
            id != null -> AppLanguage(id = id)
            name != null -> AppLanguage(name = name)
            else -> AppLanguage()
        }
    }

    /**
     * Returns no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

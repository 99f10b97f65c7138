/*
 * Custom kotlinx serializer for SoldeNorClass, with fields id, title and grade. It follows the
 * attendance serializer's pattern: descriptor indices, a child serializer for each index, a decode
 * loop that tracks a mask, and encoding through the model's write$Self.
 */
package app.model.serial

import com.soldenor.modules.base.data.model.SoldeNorClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SoldeNorClassSerializer : GeneratedSerializer<SoldeNorClass> {
    /**
     * None of the three elements is optional. Still, index 2 (grade) is decoded with a nullable
     * serializer, so it must appear but may be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.base.data.model.SoldeNorClass", SoldeNorClassSerializer, 3).apply {
            addElement("id", false)
            addElement("title", false)
            addElement("grade", false)
        }

    /**
     * Aligned with the descriptor's indices; only grade accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): SoldeNorClass {
        val composite = decoder.beginStructure(descriptor)

        // Input with all three keys yields mask 0x1 or 0x2 or 0x4 = 0x7.
        var mask = 0
        var id: String? = null
        var title: String? = null
        var grade: String? = null

        var shouldContinue = true
        while (shouldContinue) {
            // Any index other than 0 to 2 throws UnknownFieldException, and a repeated index
            // overwrites the earlier value.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false

                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    mask = mask or 0x1
                }

                1 -> {
                    title = composite.decodeStringElement(descriptor, 1)
                    mask = mask or 0x2
                }

                2 -> {
                    grade = composite.decodeNullableSerializableElement(
                        descriptor, 2, String.serializer(), grade
                    )
                    mask = mask or 0x4
                }

                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // Passes the mask and the decoded values to the model's constructor that takes a mask,
        // with null for the last parameter.
        return SoldeNorClass(
            mask,
            id,
            title,
            grade,
            null,
        )
    }

    /**
     * The model's write$Self writes the fields, between the begin and end structure calls.
     */
    override fun serialize(encoder: Encoder, value: SoldeNorClass) {
        val composite = encoder.beginStructure(descriptor)
        SoldeNorClass.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}

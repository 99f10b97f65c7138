/*
 * Serializer for Recommendation, whose two elements are a RecommendationType and a Note. The type
 * serializer is read from the lazy slot 0 of Recommendation.childSerializers, and the content uses
 * Note's generated serializer. Decoding loops over the element indexes the format reports and
 * records each field seen in a bit mask. It then passes the mask and both values to
 * Recommendation's constructor, which decides about missing fields. Encoding always writes both
 * elements in index order.
 */
package app.report.ui

import com.soldenor.child_report_analyzer.ui.RecommendationType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RecommendationSerializer : GeneratedSerializer<Recommendation> {

    /**
     * Element order here defines the indexes 0 and 1 used in every method below. The false flag
     * marks both fields as required rather than optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.child_report_analyzer.ui.Recommendation", RecommendationSerializer, 2).apply {
            addElement("type", false)
            addElement("content", false)
        }

    /**
     * Order must match the descriptor. The !! throws NullPointerException if slot 0 is null, and
     * .value forces the lazy serializer on first use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Recommendation.childSerializers[0]!!.value, Note.serializer())
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Recommendation {
        val descriptor = RecommendationSerializer.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val kSerializerArray = Recommendation.childSerializers
        var type: RecommendationType? = null
        var content: Note? = null
        var decodingUninitializedField = true
        var unknownBitmask = 0
        // Formats may deliver fields in any order, so the loop accepts each index whenever it
        // comes.
        while (decodingUninitializedField) {
            // A return of -1 means the structure has no more elements.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> decodingUninitializedField = false
                0 -> {
                    // Passing the current value as the previous one lets the format merge or
                    // replace it if the field appears twice.
                    type = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        kSerializerArray[0]!!.value as KSerializer<RecommendationType>,
                        type
                    )
                    // Each field sets its own bit. With both fields read the mask is 0b11, which
                    // is 3. With only type it is 1.
                    unknownBitmask = unknownBitmask or 0x00000001
                }
                1 -> {
                    content = compositeDecoder.decodeSerializableElement(descriptor, 1, Note.serializer(), content)
                    unknownBitmask = unknownBitmask or 0x00000002
                }
                else -> throw UnknownFieldException(index = index)
            }
        }
        // endStructure must follow the loop so the format can consume the closing part of the
        // structure before the object is built.
        compositeDecoder.endStructure(descriptor)
        // The constructor checks the seen-field mask and reports missing fields
        return Recommendation(unknownBitmask, type, content)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Recommendation) {
        val descriptor = RecommendationSerializer.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            Recommendation.childSerializers[0]!!.value as KSerializer<RecommendationType>,
            value.type
        )
        // Content is written after type, matching descriptor index 1.
        compositeEncoder.encodeSerializableElement(descriptor, 1, Note.serializer(), value.content)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}

/*
 * Converts ActivityResult to and from any kotlinx.serialization format as a structure of four
 * required elements. The descriptor fixes each element's index, and childSerializers, deserialize
 * and serialize must all use those same indices. The two list elements take their serializers from
 * slots 1 and 3 of ActivityResult.lazySerializers. Those slots are read with !!, so they must be
 * set.
 */
package analyzer

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ActivityResultSerializer : GeneratedSerializer<ActivityResult> {
    /**
     * The final argument 4 is the element count. Each addElement below takes the next index from
     * 0, so adding, removing or reordering a line shifts every index used in this object.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.child_report_analyzer.analyzer.ActivityResult", this, 4
    ).apply {
        addElement("engagementScore", isOptional = false)
        addElement("activityPreferences", isOptional = false)
        addElement("description", isOptional = false)
        addElement("recommendations", isOptional = false)
    }

    /**
     * Returns one serializer per element in descriptor order. Reading .value builds the lazy list
     * serializers on the first call.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ActivityResult.lazySerializers
        return arrayOf(
            Float.serializer(),
            serializers[1]!!.value,
            String.serializer(),
            serializers[3]!!.value
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ActivityResult {
        val descriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var engagementScore = 0f
        var activityPreferences: List<String>? = null
        var description: String? = null
        var recommendations: List<String>? = null
        // Each decoded element sets bit 1 shl index, so a value of 15 means all four elements
        // arrived.
        var bits = 0

        var decoding = true
        while (decoding) {
            // Elements may come in any order the format chooses. The loop runs until the decoder
            // reports DECODE_DONE, and an index outside 0 to 3 raises UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> { engagementScore = composite.decodeFloatElement(descriptor, 0); bits = bits or 1 }
                1 -> {
                    // The earlier value is passed back in, so a repeated element gives the decoder
                    // what was read before. Setting the same bit again changes nothing.
                    activityPreferences = composite.decodeSerializableElement(
                        descriptor, 1,
                        ActivityResult.lazySerializers[1]!!.value as KSerializer<List<String>>,
                        activityPreferences
                    )
                    bits = bits or 2
                }
                2 -> {
                    description = composite.decodeStringElement(descriptor, 2)
                    bits = bits or 4
                }
                3 -> {
                    recommendations = composite.decodeSerializableElement(
                        descriptor, 3,
                        ActivityResult.lazySerializers[3]!!.value as KSerializer<List<String>>,
                        recommendations
                    )
                    bits = bits or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // All four elements are required.
        if (15 != (bits and 15)) {
            // Example: with description missing, bits is 1 or 2 or 8 = 11, and 11 and 15 = 11.
            // That differs from 15, so this throws for the absent element before any !! below is
            // reached.
            throwMissingFieldException(bits, 15, descriptor)
        }
        return ActivityResult(
            engagementScore = engagementScore,
            activityPreferences = activityPreferences!!,
            description = description!!,
            recommendations = recommendations!!
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ActivityResult) {
        val descriptor = this.descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // Every element is written in index order and without a condition, since none of them is
        // optional.
        composite.encodeFloatElement(descriptor, 0, value.engagementScore)
        composite.encodeSerializableElement(
            descriptor, 1, ActivityResult.lazySerializers[1]!!.value as KSerializer<List<String>>,
            value.activityPreferences
        )
        composite.encodeStringElement(descriptor, 2, value.description)
        composite.encodeSerializableElement(
            descriptor, 3, ActivityResult.lazySerializers[3]!!.value as KSerializer<List<String>>,
            value.recommendations
        )
        composite.endStructure(descriptor)
    }

    /**
     * Returns no serializers, as this serializer is declared for ActivityResult without type
     * arguments.
     */
    override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> =
        emptyArray()
}

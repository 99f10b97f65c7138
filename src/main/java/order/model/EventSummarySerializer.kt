/*
 * Converts EventSummary to and from kotlinx.serialization formats with a two-element descriptor in
 * which id and title are both required. deserialize records each element it reads in a bitmask
 * and, after endStructure, throws through throwMissingFieldException unless both bits are set.
 * serialize writes both strings in index order. The file-level suppression covers references to
 * members the compiler would otherwise report as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package order.model

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object EventSummarySerializer : GeneratedSerializer<EventSummary> {
    /**
     * Index 0 is id and index 1 is title, matching childSerializers, the branches of deserialize
     * and the writes in serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.orders.list.data.model.EventSummary", this, 2).apply {
            addElement(
                name = "id",
                isOptional = false
            )
            addElement(
                name = "title",
                isOptional = false
            )
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),        // id
        String.serializer()        // title
    )

    override fun deserialize(decoder: Decoder): EventSummary {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor = descriptor)
        var id: String? = null
        var decoding = true
        // Bit 1 marks id and bit 2 marks title, so 3 means both were read.
        var seen = 0
        var title: String? = null
        while (decoding) {
            // An index other than 0 or 1 throws UnknownFieldException, and a repeated element
            // overwrites the earlier value.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    id = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    title = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Both fields are required.
        if (3 != (seen and 3)) {
            // For example, input with only title gives seen = 2, and 2 and 3 = 2, not 3, so this
            // throws with the found mask and the required mask 3.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The non-null assertions hold because the check above makes this line reachable only when
        // both locals were assigned.
        return EventSummary(id!!, title!!)
    }

    override fun serialize(encoder: Encoder, `value`: EventSummary) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor = descriptor)
        // Both elements are always written, with no default skipping, since neither is optional.
        compositeEncoder.encodeStringElement(descriptor = descriptor, index = 0, value = value.id)
        compositeEncoder.encodeStringElement(descriptor = descriptor, index = 1, value = value.title)
        compositeEncoder.endStructure(descriptor = descriptor)
    }
}

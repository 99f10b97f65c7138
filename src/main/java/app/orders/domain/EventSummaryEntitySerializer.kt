/*
 * Converts EventSummaryEntity to and from a structure of two required strings, id at index 0 and
 * title at index 1. deserialize reads indexes in any order, sets one bit per field seen and
 * rejects the result unless both bits are set. serialize writes both elements in index order. The
 * file-wide suppression lets the code use the library's internal GeneratedSerializer, descriptor
 * class and missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.orders.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object EventSummaryEntitySerializer : GeneratedSerializer<EventSummaryEntity> {
    /**
     * Both elements are registered as non-optional, and their order here fixes the indexes used by
     * childSerializers, deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.orders.list.domain.EventSummaryEntity", this, 2).also {
        it.addElement("id", false)
        it.addElement("title", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): EventSummaryEntity {
        var id: String? = null
        var title: String? = null
        // Bit 0x1 marks id and 0x2 marks title; a repeated field overwrites its value and sets the
        // same bit again.
        var seenFields = 0
        var continueDecoding = true
        val compositeDecoder = decoder.beginStructure(descriptor)
        while (continueDecoding) {
            // DECODE_DONE marks the end of the object; any index other than 0 or 1 throws.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> continueDecoding = false
                0 -> { id = compositeDecoder.decodeStringElement(descriptor, 0); seenFields = seenFields or 0x1 }
                1 -> { title = compositeDecoder.decodeStringElement(descriptor, 1); seenFields = seenFields or 0x2 }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // both fields are required
        if ((seenFields and 0x3) != 0x3) {
            // For input carrying only id, seenFields is 0x1, and 0x1 and 0x3 is 0x1, not 0x3, so
            // the missing title is reported with the seen bits and the expected mask.
            throwMissingFieldException(seenFields, 0x3, descriptor)
        }
        return EventSummaryEntity(
            id = id!!,
            title = title!!,
        )
    }

    override fun serialize(encoder: Encoder, value: EventSummaryEntity) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        compositeEncoder.encodeStringElement(descriptor, 1, value.title)
        compositeEncoder.endStructure(descriptor)
    }

}

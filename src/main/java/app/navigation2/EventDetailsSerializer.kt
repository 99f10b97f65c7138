/*
 * Encodes and decodes EventDetailsRoute as a structure with one required string element, eventID,
 * at index 0. serialize emits that one element. deserialize reads in a loop, marks eventID's
 * arrival in bitMask0, closes the structure, and throws if the mark is missing, so it never builds
 * a route without an ID.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation2

import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class)
object EventDetailsSerializer : GeneratedSerializer<EventDetailsRoute>{
    /**
     * The serial name ends in EventDetails while the class is EventDetailsRoute, so the encoded
     * name does not track the class name. false makes eventID required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.EventDetails", this, 1).apply {
        addElement("eventID", false)
    }

    override fun serialize(encoder: Encoder, value: EventDetailsRoute) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.eventID)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EventDetailsRoute {
        var bitMask0 = 0
        var eventID: String? = null
        val input = decoder.beginStructure(descriptor)
        // Elements may come in any order, and reading stops at DECODE_DONE.
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    eventID = input.decodeStringElement(descriptor, 0)
                    // Bit 0x1 records that eventID was read.
                    bitMask0 = bitMask0 or 0x1
                    continue@loop
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: when eventID is missing, bitMask0 stays 0. Because 0 and 0x1 is 0, not 1, the
        // missing-field exception is thrown.
        if(1 != (bitMask0 and 0x1)) throwMissingFieldException(bitMask0, 0x1, descriptor)
        // The mask check above guarantees eventID was assigned, so the !! cannot fail.
        return EventDetailsRoute(eventID!!)
    }

    /**
     * The entry order must match the descriptor's element indexes.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

/*
 * Encodes and decodes ChildAttendance as a structure with one required string element, childID, at
 * index 0. serialize and deserialize both open and close that structure through descriptor. While
 * reading, deserialize records each element that arrives in a bit mask and builds the object only
 * after checking that mask.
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
object ChildAttendanceSerializer : GeneratedSerializer<ChildAttendance>{
    /**
     * The serial name is set here, so renaming the Kotlin class leaves the encoded type name
     * unchanged. false marks childID as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.ChildAttendance", this, 1).apply {
        addElement("childID", false)
    }

    override fun serialize(encoder: Encoder, value: ChildAttendance) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.childID)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ChildAttendance {
        var bitMask0 = 0
        var childID: String? = null
        val input = decoder.beginStructure(descriptor)
        // Elements may arrive in any order, and the loop keeps reading until the decoder reports
        // DECODE_DONE.
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    childID = input.decodeStringElement(descriptor, 0)
                    // Bit 0x1 records that element 0 was read.
                    bitMask0 = bitMask0 or 0x1
                    continue@loop
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // If childID never arrives, bitMask0 stays 0. Then 0 and 0x1 is 0, not 1, so the
        // missing-field exception is thrown.
        if(1 != (bitMask0 and 0x1)) throwMissingFieldException(bitMask0, 0x1, descriptor)
        // The mask check above guarantees childID was assigned, so the !! cannot fail.
        return ChildAttendance(childID!!)
    }

    /**
     * Entries must line up, index by index, with the elements added to descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

/*
 * Converts EditReport to and from a structure holding a single required string, reportID, at index
 * 0. serialize writes that element between beginStructure and endStructure. deserialize reads
 * elements until DECODE_DONE, tracks whether reportID came in through a mask bit, and fails before
 * constructing EditReport if it did not.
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
object EditReportSerializer : GeneratedSerializer<EditReport>{
    /**
     * The serial name is set here and does not follow the class name. false means reportID may not
     * be left out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.EditReport", this, 1).apply {
        addElement("reportID", false)
    }

    override fun serialize(encoder: Encoder, value: EditReport) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.reportID)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EditReport {
        var bitMask0 = 0
        var reportID: String? = null
        val input = decoder.beginStructure(descriptor)
        // The element may be reported in any position, and the loop ends only when the decoder
        // signals DECODE_DONE.
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    reportID = input.decodeStringElement(descriptor, 0)
                    // Setting 0x1 is the only record that reportID was decoded.
                    bitMask0 = bitMask0 or 0x1
                    continue@loop
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: if reportID is absent, bitMask0 is 0, and 0 and 0x1 is 0, which differs from 1,
        // so decoding throws here.
        if(1 != (bitMask0 and 0x1)) throwMissingFieldException(bitMask0, 0x1, descriptor)
        // This is reached only after the mask check, so reportID is non-null.
        return EditReport(reportID!!)
    }

    /**
     * The entries must follow the same index order as descriptor's elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

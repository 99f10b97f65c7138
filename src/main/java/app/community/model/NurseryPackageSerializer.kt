/*
 * Converts NurseryPackage to and from a four-element structure: three required strings (id, title
 * and value) and an optional, nullable description. The descriptor, childSerializers and the when
 * branches in deserialize all share the index order 0 to 3. serialize hands element writing to
 * NurseryPackage.`write$Self` between beginStructure and endStructure. deserialize fills locals
 * from whatever elements arrive, sets bit i for index i, and constructs the model from the mask
 * and locals.
 */
package app.community.model

import com.soldenor.modules.community.data.model.NurseryPackage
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

@OptIn(InternalSerializationApi::class)
public object NurseryPackageSerializer : GeneratedSerializer<NurseryPackage> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.data.model.NurseryPackage", this, 4).apply {
        addElement("id", false)
        addElement("title", false)
        // "value" here is a serial name, not the `value` parameter of serialize, which holds the
        // whole NurseryPackage.
        addElement("value", false)
        addElement("description", true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        // Only position 3 is nullable, matching the single decodeNullableSerializableElement call
        // in deserialize.
        return arrayOf(string, string, string, string.nullable)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<KSerializer<*>>()

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, `value`: NurseryPackage) {
        val compositeOutput = encoder.beginStructure(descriptor)
        NurseryPackage.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): NurseryPackage {
        lateinit var input : CompositeDecoder
        var decoding : Boolean
        // one bit per element that was present in the input
        var bitMask = 0
        // All four start as null; a required element that never arrives stays null with its bit
        // clear.
        var id: String? = null
        var title: String? = null
        var value: String? = null
        var description: String? = null
        input = decoder.beginStructure(descriptor)
        decoding = true
        while (decoding) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
            CompositeDecoder.DECODE_DONE -> decoding = false
            0 -> {
                id = input.decodeStringElement(descriptor, 0)
                bitMask = bitMask or 0b1
            }
            1 -> {
                title = input.decodeStringElement(descriptor, 1)
                bitMask = bitMask or 0b10
            }
            2 -> {
                // The "value" element is kept as a string; this serializer does no numeric
                // conversion.
                value = input.decodeStringElement(descriptor, 2)
                bitMask = bitMask or 0b100
            }
            3 -> {
                // The previous description is passed in, so on a repeated key the decoder is
                // handed the earlier value.
                description = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), description)
                bitMask = bitMask or 0b1000
            }
            else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: all four elements present give 0b1111 = 15; without description the mask is
        // 0b111 = 7.
        return NurseryPackage(bitMask, id, title, value, description, null)
    }
}

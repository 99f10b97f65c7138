/*
 * Reads and writes CommunityTypeModel as a structure with one optional string element, "type".
 * serialize brackets `write$Self` with beginStructure and endStructure. deserialize loops over
 * element indices until DECODE_DONE, stores the string, records its presence in bit 0 and then
 * calls the model constructor. CommunityModelSerializer uses this serializer, made nullable, for
 * its "type" element.
 */
package app.community.model

import com.soldenor.modules.community.data.model.CommunityTypeModel
import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class)
public object CommunityTypeModelSerializer : GeneratedSerializer<CommunityTypeModel> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.community.data.model.CommunityTypeModel", this, 1).apply {
        // Optional, so the input may omit "type"; the descriptor still has exactly one element, at
        // index 0.
        addElement("type", true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    @OptIn(ExperimentalSerializationApi::class)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray<KSerializer<*>>()

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, `value`: CommunityTypeModel) {
        val compositeOutput = encoder.beginStructure(descriptor)
        CommunityTypeModel.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): CommunityTypeModel {
        lateinit var input : CompositeDecoder
        var decoding : Boolean
        // one bit per element that was present in the input
        var bitMask = 0
        // Stays null when "type" is absent, and bitMask then stays 0.
        var type: String? = null
        input = decoder.beginStructure(descriptor)
        decoding = true
        while (decoding) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
            CompositeDecoder.DECODE_DONE -> decoding = false
            0 -> {
                // A repeated "type" key overwrites the earlier value; the bit is already set.
                type = input.decodeStringElement(descriptor, 0)
                bitMask = bitMask or 0b1
            }
            else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // bitMask is 1 when "type" was read and 0 otherwise. The trailing null fills the
        // constructor's last parameter.
        return CommunityTypeModel(bitMask, type, null)
    }
}

/*
 * Reads and writes FCMModel as a seven-element structure whose wire names match FCMEntity's except
 * for entity_id. deserialize uses the same loop as FCMEntitySerializer: it decodes each element by
 * index, sets bit 1 shl index in bitMask0, and passes the mask and values to FCMModel's
 * constructor. Here type is a plain non-null string rather than an enum. serialize calls
 * FCMModel's own write function to write the elements, between beginStructure and endStructure.
 */
package crashlytics.serial.session

import com.soldenor.base.data.FCMModel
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
object FCMModelSerializer : GeneratedSerializer<FCMModel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.base.data.FCMModel", this, 7).apply {
        addElement("image", true)
        addElement("body", true)
        addElement("title", true)
        addElement("message", true)
        addElement("type", false)
        // The wire key is entity_id with an underscore, while FCMEntitySerializer uses entityId,
        // so the two serializers do not share this key.
        addElement("entity_id", true)
        addElement("id", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): FCMModel {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var idx: Int
        var image: String? = null
        var body: String? = null
        var title: String? = null
        var message: String? = null
        var type: String? = null
        var entityId: String? = null
        var id: String? = null
        var bitMask0 = 0
        var flag = true
        while (flag) {
            idx = compositeDecoder.decodeElementIndex(descriptor)
            when (idx) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    image = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), image)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    body = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), body)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    title = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    message = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), message)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    // type is read with decodeStringElement, so it arrives as the raw string with
                    // no enum check.
                    type = compositeDecoder.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    entityId = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), entityId)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    id = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), id)
                    bitMask0 = bitMask0 or 0x40
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // As in FCMEntitySerializer, bitMask0 tells the constructor which elements were present;
        // for example, an input with only type and image gives 0x10 or 0x1 = 0x11. The trailing
        // null fills the constructor's last parameter.
        return FCMModel(bitMask0, image, body, title, message, type, entityId, id, null)
    }

    /**
     * The index order must match the descriptor; slot 4 is the plain, non-nullable String
     * serializer for type.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer: KSerializer<String> = String.serializer()
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable
        )
    }

    /**
     * No element checks happen here: the write function that FCMModel supplies decides which
     * fields are written, using the same descriptor.
     */
    override fun serialize(encoder: Encoder, value: FCMModel) {
        val output = encoder.beginStructure(descriptor)
        FCMModel.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

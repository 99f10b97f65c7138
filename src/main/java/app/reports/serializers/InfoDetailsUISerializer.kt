/*
 * Turns InfoDetailsUI to and from kotlinx.serialization formats as five optional elements in fixed
 * positions: four strings and a nullable description. Writing opens a structure and hands the work
 * to the model's write$Self$shared_release routine. Reading walks element indexes until the
 * decoder reports done, sets one bit per element read, and passes the mask and the values to the
 * model's constructor. The descriptor, childSerializers, the decode branches and the write routine
 * must all agree on index order.
 */
package app.reports.serializers

import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoDetailsUI
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object InfoDetailsUISerializer : GeneratedSerializer<InfoDetailsUI> {
    /**
     * The serial name is the model's full class name. Each element name is the key used in the
     * encoded form, and isOptional lets input leave out any of them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoDetailsUI") {
        element("id", String.serializer().descriptor, isOptional = true)
        element("name", String.serializer().descriptor, isOptional = true)
        element("status", String.serializer().descriptor, isOptional = true)
        element("statusID", String.serializer().descriptor, isOptional = true)
        element("description", String.serializer().nullable.descriptor, isOptional = true)
    }
    /**
     * Positions match the descriptor. Element 4 uses the nullable string serializer, in line with
     * its nullable descriptor entry.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable
    )
    /**
     * No type parameter serializers are supplied for this type.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun serialize(encoder: Encoder, value: InfoDetailsUI) {
            // endStructure must run after the write routine so the encoder can close the object.
            val ds = encoder.beginStructure(descriptor)
            InfoDetailsUI.`write$Self$shared_release`(value, ds, descriptor)
            ds.endStructure(descriptor)
        }
    override fun deserialize(decoder: Decoder): InfoDetailsUI {
        val dec0 = decoder.beginStructure(descriptor)
        // bit n of seen0 marks element n as read
        var seen0 = 0
    var field0: String? = null
    var field1: String? = null
    var field2: String? = null
    var field3: String? = null
    var field4: String? = null
    // Each pass decodes one element, in whatever order the input gives them, and a repeated key
    // overwrites the earlier string. For example, input with only id and description gives seen0 =
    // 0x1 or 0x10 = 0x11.
    loop@ while (true) {
            when (val i = dec0.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    field0 = dec0.decodeStringElement(descriptor, 0)
                    seen0 = seen0 or 0x1
                }
                1 -> {
                    field1 = dec0.decodeStringElement(descriptor, 1)
                    seen0 = seen0 or 0x2
                }
                2 -> {
                    field2 = dec0.decodeStringElement(descriptor, 2)
                    seen0 = seen0 or 0x4
                }
                3 -> {
                    field3 = dec0.decodeStringElement(descriptor, 3)
                    seen0 = seen0 or 0x8
                }
                4 -> {
                    // The earlier value is passed to the decoder. An explicit null stores null but
                    // still sets the bit, so a description given as null is told apart from one
                    // left out.
                    field4 = dec0.decodeNullableSerializableElement(descriptor, 4, String.serializer(), field4)
                    seen0 = seen0 or 0x10
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec0.endStructure(descriptor)
        // Fields that were never read stay null, and seen0 goes to the constructor alongside them
        // as the record of which elements were present.
        return InfoDetailsUI(seen0, field0, field1, field2, field3, field4, null)
    }
}

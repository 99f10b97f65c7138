/*
 * Reads and writes InfoUI for kotlinx.serialization as two elements: a name string and a nullable
 * status list. The list serializer is not built here but taken from position 1 of InfoUI's
 * $childSerializers array, so this object and the model must keep that index aligned. Encoding
 * delegates to the model's write routine. Decoding collects the elements into local fields and a
 * bitmask, then calls the constructor.
 */
package app.reports.serializers

import com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoUI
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

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object InfoUISerializer : GeneratedSerializer<InfoUI> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.reports.details.presentation.uimodel.mapper.InfoUI") {
        element("name", String.serializer().descriptor, isOptional = true)
        // Reading .value on the lazy entry resolves the list serializer. The unchecked cast is
        // what the suppression on the object covers.
        element("status", (InfoUI.`$childSerializers`[1].value as KSerializer<List<Any>>).nullable.descriptor, isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // This uses the same lazy entry as the descriptor, so both describe element 1 with one
        // serializer instance.
        val statusSerializer = (InfoUI.`$childSerializers`[1].value as KSerializer<List<Any>>).nullable
        return arrayOf(String.serializer(), statusSerializer)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun serialize(encoder: Encoder, value: InfoUI) {
            val ds = encoder.beginStructure(descriptor)
            InfoUI.`write$Self$shared_release`(value, ds, descriptor)
            ds.endStructure(descriptor)
        }
    override fun deserialize(decoder: Decoder): InfoUI {
        val dec0 = decoder.beginStructure(descriptor)
        // bit n of seen0 marks element n as read
        var seen0 = 0
    var field0: String? = null
    var field1: List<Any>? = null
    loop@ while (true) {
            when (val i = dec0.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    field0 = dec0.decodeStringElement(descriptor, 0)
                    seen0 = seen0 or 0x1
                }
                1 -> {
                    // The previous field1 is passed in, so for a repeated key the decoder receives
                    // the list read earlier.
                    field1 = dec0.decodeNullableSerializableElement(descriptor, 1, InfoUI.`$childSerializers`[1].value as KSerializer<List<Any>>, field1)
                    seen0 = seen0 or 0x2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec0.endStructure(descriptor)
        // Input containing only a name gives seen0 = 0x1, and field1 stays null.
        return InfoUI(seen0, field0, field1, null)
    }
}

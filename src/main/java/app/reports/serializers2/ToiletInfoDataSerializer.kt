/*
 * Turns ToiletIfoData into a structure and back. The structure has three optional, nullable string
 * elements: "times", "type" and "place". deserialize reads each element index the decoder yields
 * and stores the string or null in the matching local. It marks each arrival in seen1 with bits
 * 0x1, 0x2 and 0x4 for indices 0, 1 and 2. At -1 it ends the structure and builds ToiletIfoData
 * from the mask and the three values. serialize opens the descriptor, lets
 * ToiletIfoData.write$Self$shared_release emit the fields, and closes it.
 */
package app.reports.serializers2

import com.soldenor.modules.reports.add_report.data.model.ToiletIfoData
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
internal object ToiletInfoDataSerializer :
    GeneratedSerializer<ToiletIfoData> {
    /**
     * All three elements pass true for the optional flag, so an empty structure decodes without
     * error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.add_report.data.model.ToiletIfoData", this, 3).apply {
        addElement("times", true)
        addElement("type", true)
        addElement("place", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Each slot is a nullable String serializer, in the same order as the descriptor's
        // elements.
        return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    }
    override fun deserialize(decoder: Decoder): ToiletIfoData {
        // Bits follow element index: times 0x1, type 0x2, place 0x4.
        var seen1 = 0
        var times: String? = null
        var type: String? = null
        var place: String? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding: Boolean = true
        while (decoding) {
            // Elements can arrive in any order; -1 ends the loop and an index above 2 throws
            // UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                (-1) -> {
                    decoding = false
                }
                0 -> {
                    // An explicit null is accepted, and the bit is still set because the key was
                    // present.
                    times = input.decodeNullableSerializableElement<String>(descriptor, 0, String.serializer(), times)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    type = input.decodeNullableSerializableElement<String>(descriptor, 1, String.serializer(), type)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    place = input.decodeNullableSerializableElement<String>(descriptor, 2, String.serializer(), place)
                    // For {"type":"x","place":null} the mask becomes 0x2 or 0x4 = 0x6, with times
                    // left null and its bit clear.
                    seen1 = seen1 or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Absent elements reach the constructor as null, and only seen1 shows which keys the input
        // held.
        return ToiletIfoData(seen1, times, type, place, null)
    }
    override fun serialize(encoder: Encoder, value: ToiletIfoData) {
        val output = encoder.beginStructure(descriptor)
        // The model class writes its own fields inside the structure opened just above.
        ToiletIfoData.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}

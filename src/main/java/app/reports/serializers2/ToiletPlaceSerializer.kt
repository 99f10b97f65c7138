// The plugin's internal serializer classes of kotlinx.serialization are used directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports.serializers2

import com.soldenor.modules.reports.add_report.data.model.ToiletPlace
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for ToiletPlace with two required String elements, id and place. serialize lets the
 * model write its elements between begin and end structure. deserialize reads the two strings in
 * either order, tracks which were seen in a mask, and hands the values and the mask to the model's
 * mask-taking constructor.
 */
@OptIn(InternalSerializationApi::class)
object ToiletPlaceSerializer :GeneratedSerializer<ToiletPlace> {
    /**
     * id is index 0 and place is index 1, and both are flagged non-optional. The same indices are
     * used in childSerializers and the decode branches.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.add_report.data.model.ToiletPlace", this, 2).apply {
        addElement("id", false)
        addElement("place", false)
    }


    /**
     * The structure is opened, filled by the model, then ended, in that order.
     */
    override fun serialize(encoder: Encoder, value: ToiletPlace) {
        val serialDescInst = descriptor

        val compositeOutput: CompositeEncoder = encoder.beginStructure(serialDescInst)

        ToiletPlace.`write$Self$shared_release`(value, compositeOutput, serialDescInst)

        compositeOutput.endStructure(serialDescInst)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Two non-nullable String serializers, in descriptor order.
        return arrayOf(StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): ToiletPlace {
        val serialDescInst = descriptor
        // Bit n is set once element n has been read
        var bitMask0 = 0
        val compositeInput = decoder.beginStructure(serialDescInst)

        // The locals start null, and a missing element stays null with its mask bit clear.
        var id: String? = null
        var place: String? = null


        // Loops until DECODE_DONE, and any index other than 0 or 1 raises UnknownFieldException.
        loop@ while (true) {
            val index = compositeInput.decodeElementIndex(serialDescInst)

            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    id = (compositeInput.decodeStringElement(
                        serialDescInst,
                        0))
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    // place is non-nullable, so decodeStringElement is used.
                    place = (compositeInput.decodeStringElement(
                        serialDescInst,
                        1))
                    bitMask0 = bitMask0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Ends the structure before the model is constructed.
        compositeInput.endStructure(serialDescInst)
        // Example: both elements read gives mask 3, and place alone gives mask 2 with id null.
        return ToiletPlace(bitMask0,id,place,null)
    }
}

// The plugin's internal serializer classes of kotlinx.serialization are used directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports.serializers2

import com.soldenor.modules.reports.add_report.data.model.EatingParam
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for EatingParam: food_id (Int) and food_status_id (String) are required, and
 * description is an optional nullable String. serialize wraps the model's own element writing in a
 * begin/end structure pair. deserialize gathers the elements into locals with a presence mask and
 * hands both to the model's mask-taking constructor.
 */
@OptIn(InternalSerializationApi::class)
object EatingParamSerializer :GeneratedSerializer<EatingParam> {
    /**
     * Index 0 and index 1 are marked required and index 2 optional. These indices must stay in
     * step with childSerializers and the decode branches.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.add_report.data.model.EatingParam", this, 3).apply {
        addElement("food_id", false)
        addElement("food_status_id", false)
        addElement("description", true)
    }


    /**
     * Ending the structure after the model writes its elements lets the format close the object.
     */
    override fun serialize(encoder: Encoder, value: EatingParam) {
        val serialDescInst = descriptor

        val compositeOutput: CompositeEncoder = encoder.beginStructure(serialDescInst)
        EatingParam.`write$Self$shared_release`(value, compositeOutput, serialDescInst)

        compositeOutput.endStructure(serialDescInst)
    }

    /**
     * EatingParam has no type parameters, so the empty array is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Serializers are listed in descriptor order: Int, String, then nullable String.
        return arrayOf(IntSerializer, StringSerializer, StringSerializer.nullable)
    }

    /**
     * Collects elements until DECODE_DONE, in any order the decoder reports them, then builds the
     * model.
     */
    override fun deserialize(decoder: Decoder): EatingParam {
        val serialDescInst = descriptor
        // Bit n is set once element n has been read
        var bitMask0 = 0
        val compositeInput = decoder.beginStructure(serialDescInst)

        // foodId starts at 0, so only bit 0 of the mask shows whether food_id was actually read.
        var foodId = 0
        var foodStatusId: String? = null
        var description: String? = null


        loop@ while (true) {
            val index = compositeInput.decodeElementIndex(serialDescInst)

            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    // food_id is read as a plain Int with no nullable wrapper.
                    foodId = (compositeInput.decodeIntElement(
                        serialDescInst,
                        0))
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    foodStatusId = (compositeInput.decodeStringElement(
                        serialDescInst,
                        1))
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // An explicit null for description is accepted and still sets bit 2.
                    description = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        2,
                        StringSerializer,
                        description
                    ))
                    bitMask0 = bitMask0 or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Ends the structure opened above before the constructor runs.
        compositeInput.endStructure(serialDescInst)
        // Example: all three elements present gives mask 0b111 = 7, while food_id alone gives 1.
        return EatingParam(bitMask0,foodId,foodStatusId,description,null)
    }
}

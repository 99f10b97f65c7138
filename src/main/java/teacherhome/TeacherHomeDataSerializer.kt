// The plugin's internal serializer classes of kotlinx.serialization are used directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package teacherhome

import com.soldenor.modules.home.teacher.data.TeacherHomeData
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

/**
 * Serializer for TeacherHomeData, whose six elements are all optional and nullable: two lists
 * whose serializers come from the model's lazily created array, and four Ints. serialize leaves
 * element writing to the model between begin and end structure. deserialize fills locals and a
 * presence mask and hands them to the model's mask-taking constructor.
 */
@OptIn(InternalSerializationApi::class)
object TeacherHomeDataSerializer :GeneratedSerializer<TeacherHomeData> {
    /**
     * Every element is flagged optional, so any subset, including none, passes the decode loop.
     * The names are the exact keys read and written; reportSatisfaction is camelCase while the
     * others are snake_case, and input must use each form as written.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.teacher.data.TeacherHomeData", this, 6).apply {
        addElement("stories", true)
        addElement("schools", true)
        addElement("report_percentage", true)
        addElement("children_count", true)
        addElement("classes_count", true)
        addElement("reportSatisfaction", true)
    }


    /**
     * One serializer per element, in descriptor order. The list serializers are cast to
     * KSerializer<Any> because `.nullable` needs a non-null type argument, and the Int elements
     * wrap IntSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = TeacherHomeData.`$childSerializers`
        return arrayOf(
            (lazySerializers[0].value as KSerializer<Any>).nullable,
            (lazySerializers[1].value as KSerializer<Any>).nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
        )
    }


    /**
     * The order is fixed: open the structure, let the model write its elements, then end the
     * structure.
     */
    override fun serialize(encoder: Encoder, value: TeacherHomeData) {
        val serialDescInst = descriptor

        val compositeOutput: CompositeEncoder = encoder.beginStructure(serialDescInst)
        TeacherHomeData.`write$Self$shared_release`(value, compositeOutput, serialDescInst)

        compositeOutput.endStructure(serialDescInst)
    }

    /**
     * TeacherHomeData has no type parameters, so the empty array is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    /**
     * Reads elements in the order the decoder reports them until DECODE_DONE, then builds the
     * model. With an empty object the mask stays 0 and every value is null.
     */
    override fun deserialize(decoder: Decoder): TeacherHomeData {
        val serialDescInst = descriptor
        // Bit n is set once element n has been read
        var bitMask0 = 0
        val compositeInput = decoder.beginStructure(serialDescInst)
        // The same lazily created array used by childSerializers; only indices 0 and 1 are read.
        val lazySerializers = TeacherHomeData.`$childSerializers`

        // All locals start null. A set bit with a null value means the input held an explicit
        // null.
        var storyList: List<*>? = null
        var schoolList: List<*>? = null
        var reportPercentage: Int? = null
        var children: Int? = null
        var class_count: Int? = null
        var satisfactiontage: Int? = null

        // Any index outside 0 to 5 raises UnknownFieldException.
        loop@ while (true) {
            val index = compositeInput.decodeElementIndex(serialDescInst)

            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    // Both list elements pass the local as the previous value and go through the
                    // nullable path, so null is accepted.
                    storyList = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        0,
                        lazySerializers[0].value as KSerializer<List<*>>,
                        storyList
                    ))
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    schoolList = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        1,
                        lazySerializers[1].value as KSerializer<List<*>>,
                        schoolList
                    ))
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // The Int elements at indices 2 to 5 use IntSerializer inside
                    // decodeNullableSerializableElement, so both a number and an explicit null set
                    // the element's bit.
                    reportPercentage = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        2,
                        IntSerializer,
                        reportPercentage
                    ))
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    children = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        3,
                        IntSerializer,
                        children
                    ))
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    class_count = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        4,
                        IntSerializer,
                        class_count
                    ))
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    satisfactiontage = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        5,
                        IntSerializer,
                        satisfactiontage
                    ))
                    bitMask0 = bitMask0 or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Ends the structure before construction.
        compositeInput.endStructure(serialDescInst)
        // Example: input holding only report_percentage 80 and children_count 12 gives mask
        // 0b001100 = 0xC, with both lists and the other two Ints null. The final null fills the
        // constructor's last parameter.
        return TeacherHomeData(bitMask0,
            storyList,
            schoolList,
            reportPercentage,
            children,
            class_count,
            satisfactiontage,
            null)
    }

}

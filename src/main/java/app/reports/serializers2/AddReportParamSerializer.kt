// The plugin's internal serializer classes of kotlinx.serialization are used directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports.serializers2

import com.soldenor.modules.reports.add_report.data.model.AddReportParam
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for AddReportParam. serialize opens a structure and leaves writing the elements to
 * the model's `write$Self$shared_release`. deserialize reads elements by index into locals, then
 * passes them with a presence mask to the model's mask-taking constructor. The descriptor,
 * childSerializers, the decode `when` and the mask bits all use the same 19 indices, so adding or
 * moving an element means changing all four together.
 */
@OptIn(InternalSerializationApi::class)
object AddReportParamSerializer :GeneratedSerializer<AddReportParam> {
    /**
     * The position of each addElement call is its index everywhere else in this object. The second
     * argument is the optional flag: only child_ids (index 0) and teacher_id (index 1) are
     * required, and the other seventeen may be absent from input. Passing `this` lets the
     * descriptor get its element descriptors from childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.add_report.data.model.AddReportParam", this, 19).apply {
        addElement("child_ids", false)
        addElement("teacher_id", false)
        addElement("moods", true)
        addElement("teacher_comment", true)
        addElement("foods", true)
        addElement("drinks", true)
        addElement("activities", true)
        addElement("daily_learning", true)
        addElement("skills", true)
        addElement("attitudes", true)
        addElement("subjects", true)
        addElement("toilets", true)
        addElement("sleeping", true)
        addElement("nap_times", true)
        addElement("medicines", true)
        addElement("home_work_comment", true)
        addElement("parent_comment", true)
        // with_notification is optional but non-nullable, unlike the optional elements around it,
        // which all decode through the nullable path.
        addElement("with_notification", true)
        addElement("date", true)
    }


    /**
     * The order is fixed: begin the structure, let the model write its elements into the composite
     * encoder, then end the structure so the format can close the object it opened.
     */
    override fun serialize(encoder: Encoder, value: AddReportParam) {
        val serialDescInst = descriptor

        val compositeOutput: CompositeEncoder = encoder.beginStructure(serialDescInst)
        AddReportParam.`write$Self$shared_release`(value, compositeOutput, serialDescInst)

        compositeOutput.endStructure(serialDescInst)
    }

    /**
     * AddReportParam has no type parameters, so the shared empty array is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    /**
     * Returns one serializer per element, in descriptor order. List-typed elements take their
     * serializers from the model's lazily created array, and String and Boolean elements use the
     * built-in ones. Entries of that array at indices 1, 3, 12 and 15 to 18 are not read here.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = AddReportParam.`$childSerializers`
        // `.nullable` needs a non-null type argument, hence each cast to KSerializer<Any> before
        // wrapping. Indices 0, 1 and 17 stay non-nullable, which matches the non-null decode calls
        // for child_ids, teacher_id and with_notification.
        return arrayOf(
            lazySerializers[0].value as KSerializer<*>,
            StringSerializer,
            (lazySerializers[2].value as KSerializer<Any>).nullable,
            StringSerializer.nullable,
            (lazySerializers[4].value as KSerializer<Any>).nullable,
            (lazySerializers[5].value as KSerializer<Any>).nullable,
            (lazySerializers[6].value as KSerializer<Any>).nullable,
            (lazySerializers[7].value as KSerializer<Any>).nullable,
            (lazySerializers[8].value as KSerializer<Any>).nullable,
            (lazySerializers[9].value as KSerializer<Any>).nullable,
            (lazySerializers[10].value as KSerializer<Any>).nullable,
            (lazySerializers[11].value as KSerializer<Any>).nullable,
            BooleanSerializer.nullable,
            (lazySerializers[13].value as KSerializer<Any>).nullable,
            (lazySerializers[14].value as KSerializer<Any>).nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer,
            StringSerializer.nullable,
        )
    }

    /**
     * Loops over the element indices the decoder reports, in whatever order they come, storing
     * each value in its local and setting its mask bit. It builds the model once, after
     * DECODE_DONE. Elements never seen keep their start values and leave their bits clear.
     */
    override fun deserialize(decoder: Decoder): AddReportParam {
        val serialDescInst = descriptor
        // Bit n is set once element n has been read
        var bitMask0 = 0
        val compositeInput = decoder.beginStructure(serialDescInst)
        // The same lazily created array that childSerializers reads; only the list-typed indices
        // are used below.
        val lazySerializers = AddReportParam.`$childSerializers`

        // Every reference local starts as null. A null with its bit clear means the element never
        // appeared, while a null with its bit set means the input held an explicit null.
        var childIds: List<*>? = null
        var teacherId: String? = null
        var moods: List<*>? = null
        var teacherComment: String? = null
        var foods: List<*>? = null
        var drinks: List<*>? = null
        var activities: List<*>? = null
        var dailyLearning: List<*>? = null
        var skills: List<*>? = null
        var attitudes: List<*>? = null
        var subjects: List<*>? = null
        var toilets: List<*>? = null
        var sleeping: Boolean? = null
        var napTimes: List<*>? = null
        var medicines: List<*>? = null
        var homeWorkComment: String? = null
        var parentComment: String? = null
        // with_notification is non-nullable, so its start value false can be told apart from a
        // decoded false only by bit 17 (0x20000).
        var withNotification = false
        var date: String? = null


        // The loop accepts any subset of the elements in any order and ends only when
        // decodeElementIndex returns DECODE_DONE. An index outside 0 to 18 raises
        // UnknownFieldException.
        loop@ while (true) {
            val index = compositeInput.decodeElementIndex(serialDescInst)

            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    // child_ids is required and non-nullable, so it uses decodeSerializableElement
                    // rather than the nullable variant. The local's current value is handed over
                    // as the previous value.
                    childIds = (compositeInput.decodeSerializableElement(
                        serialDescInst,
                        0,
                        lazySerializers[0].value as KSerializer<List<*>>,
                        childIds
                    ))
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    // teacher_id is the only String read without the nullable wrapper.
                    teacherId = (compositeInput.decodeStringElement(
                        serialDescInst,
                        1))
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // The nullable list elements at indices 2, 4 to 11, 13 and 14 all follow this
                    // pattern: the serializer from the lazily created array, the local passed as
                    // the previous value, and the element's own bit.
                    moods = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        2,
                        lazySerializers[2].value as KSerializer<List<*>>,
                        moods
                    ))
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    // The nullable String elements at indices 3, 15, 16 and 18 pass
                    // StringSerializer directly, because decodeNullableSerializableElement handles
                    // the null case before calling it.
                    teacherComment = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        3,
                        StringSerializer,
                        teacherComment
                    ))
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    foods = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        4,
                        lazySerializers[4].value as KSerializer<List<*>>,
                        foods
                    ))
                    // From index 4 the bit is written in hex: 0x10 is 1 shifted left by 4, and
                    // each later index doubles the constant, up to 0x40000 for index 18.
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    drinks = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        5,
                        lazySerializers[5].value as KSerializer<List<*>>,
                        drinks
                    ))
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    activities = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        6,
                        lazySerializers[6].value as KSerializer<List<*>>,
                        activities
                    ))
                    bitMask0 = bitMask0 or 0x40
                }
                7 -> {
                    dailyLearning = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        7,
                        lazySerializers[7].value as KSerializer<List<*>>,
                        dailyLearning
                    ))
                    bitMask0 = bitMask0 or 0x80
                }
                8 -> {
                    skills = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        8,
                        lazySerializers[8].value as KSerializer<List<*>>,
                        skills
                    ))
                    bitMask0 = bitMask0 or 0x100
                }
                9 -> {
                    attitudes = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        9,
                        lazySerializers[9].value as KSerializer<List<*>>,
                        attitudes
                    ))
                    bitMask0 = bitMask0 or 0x200
                }
                10 -> {
                    subjects = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        10,
                        lazySerializers[10].value as KSerializer<List<*>>,
                        subjects
                    ))
                    bitMask0 = bitMask0 or 0x400
                }
                11 -> {
                    toilets = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        11,
                        lazySerializers[11].value as KSerializer<List<*>>,
                        toilets
                    ))
                    bitMask0 = bitMask0 or 0x800
                }
                12 -> {
                    // sleeping is the only nullable Boolean. An explicit null still sets bit 12
                    // (0x1000).
                    sleeping = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        12,
                        BooleanSerializer,
                        sleeping
                    ))
                    bitMask0 = bitMask0 or 0x1000
                }
                13 -> {
                    napTimes = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        13,
                        lazySerializers[13].value as KSerializer<List<*>>,
                        napTimes
                    ))
                    bitMask0 = bitMask0 or 0x2000
                }
                14 -> {
                    medicines = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        14,
                        lazySerializers[14].value as KSerializer<List<*>>,
                        medicines
                    ))
                    bitMask0 = bitMask0 or 0x4000
                }
                15 -> {
                    homeWorkComment = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        15,
                        StringSerializer,
                        homeWorkComment
                    ))
                    bitMask0 = bitMask0 or 0x8000
                }
                16 -> {
                    parentComment = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        16,
                        StringSerializer,
                        parentComment
                    ))
                    bitMask0 = bitMask0 or 0x10000
                }
                17 -> {
                    // with_notification is non-nullable, so it is read with decodeBooleanElement.
                    withNotification = (compositeInput.decodeBooleanElement(
                        serialDescInst,
                        17))
                    bitMask0 = bitMask0 or 0x20000
                }
                18 -> {
                    date = (compositeInput.decodeNullableSerializableElement(
                        serialDescInst,
                        18,
                        StringSerializer,
                        date
                    ))
                    bitMask0 = bitMask0 or 0x40000
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Ends the structure opened by beginStructure. It runs after the loop and before the model
        // is built, even when no element was read.
        compositeInput.endStructure(serialDescInst)
        // The mask goes first. Reading only child_ids and teacher_id gives 0x3, and reading all
        // nineteen elements gives 0x7FFFF. The remaining arguments follow descriptor order, and
        // the final null fills the constructor's last parameter.
        return AddReportParam(bitMask0,
                    childIds,
                    teacherId,
                    moods,
                    teacherComment,
                    foods,
                    drinks,
                    activities,
                    dailyLearning,
                    skills,
                    attitudes,
                    subjects,
                    toilets,
                    sleeping,
                    napTimes,
                    medicines,
                    homeWorkComment,
                    parentComment,
                    withNotification,
                    date,
                    null)
    }
}

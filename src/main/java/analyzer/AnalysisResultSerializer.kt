/*
 * Converts AnalysisResult to and from kotlinx.serialization formats as a structure of ten
 * optional, nullable elements: the child, report date, overall score, six nested section results
 * and a list of overall recommendations. Nested results use their own serializer objects, and the
 * recommendations list uses a lazily built list serializer held in resultChildSerializers.
 * Deserialization fills one local per element and passes them all to the constructor, so an
 * element missing from the input stays null. Serialization writes an element only when it is
 * non-null or the format asks for defaults, which keeps the two directions consistent.
 */
package analyzer

import app.report.ui.Recommendation
import com.soldenor.modules.usermanagement.data.model.Student
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AnalysisResultSerializer : GeneratedSerializer<AnalysisResult> {
    /**
     * Ten elements are declared, all marked optional, so input may omit any of them. The order of
     * the addElement calls defines the indices 0 to 9 used throughout this object.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.child_report_analyzer.analyzer.AnalysisResult", this, 10
    ).apply {
        addElement("child", isOptional = true)
        addElement("reportDate", isOptional = true)
        addElement("overallScore", isOptional = true)
        addElement("foodDrinkResult", isOptional = true)
        addElement("toiletResult", isOptional = true)
        addElement("moodResult", isOptional = true)
        addElement("activityResult", isOptional = true)
        addElement("learningResult", isOptional = true)
        addElement("skillsResult", isOptional = true)
        addElement("overallRecommendations", isOptional = true)
    }

    /**
     * arrayOfNulls(9) plus one element gives ten slots, so slot 9 lines up with
     * overallRecommendations. The default lazy mode builds the list serializer once, under a lock,
     * on the first read.
     */
    private val resultChildSerializers: Array<Lazy<KSerializer<*>>?> =
        arrayOfNulls<Lazy<KSerializer<*>>>(9) + lazy { ListSerializer(Recommendation.serializer()) }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only index 9 comes from resultChildSerializers. The nested results use their
        // serializer objects directly.
        val childSerializers = resultChildSerializers
        // Every entry is wrapped with .nullable, so each child descriptor accepts an explicit
        // null, matching the nullable properties.
        return arrayOf(
            Student.serializer().nullable,
            String.serializer().nullable,
            Float.serializer().nullable,
            FoodDrinkResultSerializer.nullable,
            ToiletResultSerializer.nullable,
            MoodResultSerializer.nullable,
            ActivityResult2.serializer().nullable,
            LearningResultSerializer.nullable,
            SkillsResultSerializer.nullable,
            (childSerializers[9]!!.value as KSerializer<List<Recommendation>>).nullable
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AnalysisResult {
        val descriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = resultChildSerializers
        var child: Student? = null
        var reportDate: String? = null
        var overallScore: Float? = null
        var foodDrinkResult: FoodDrinkResult? = null
        var toiletResult: ToiletResult? = null
        var moodResult: MoodResult? = null
        var activityResult: ActivityResult2? = null
        var learningResult: LearningResult? = null
        var skillsResult: SkillsResult? = null
        var overallRecommendations: List<Recommendation>? = null
        var bits = 0

        var decoding = true
        while (decoding) {
            // Indices arrive in whatever order the format supplies. Each branch decodes with the
            // serializer matching childSerializers and passes the current local as the previous
            // value; any index beyond 9 raises UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    // decodeNullableSerializableElement accepts an explicit null in the input, so
                    // a present but null element leaves child null, just like an absent one.
                    child = composite.decodeNullableSerializableElement(
                        descriptor, 0, Student.serializer(), child
                    )
                    bits = bits or 1
                }
                1 -> {
                    reportDate = composite.decodeNullableSerializableElement(
                        descriptor, 1, String.serializer(), reportDate
                    )
                    bits = bits or 2
                }
                2 -> {
                    overallScore = composite.decodeNullableSerializableElement(
                        descriptor, 2, Float.serializer(), overallScore
                    )
                    bits = bits or 4
                }
                3 -> {
                    foodDrinkResult = composite.decodeNullableSerializableElement(
                        descriptor, 3, FoodDrinkResultSerializer, foodDrinkResult
                    )
                    bits = bits or 8
                }
                4 -> {
                    toiletResult = composite.decodeNullableSerializableElement(
                        descriptor, 4, ToiletResultSerializer, toiletResult
                    )
                    bits = bits or 16
                }
                5 -> {
                    moodResult = composite.decodeNullableSerializableElement(
                        descriptor, 5, MoodResultSerializer, moodResult
                    )
                    bits = bits or 32
                }
                6 -> {
                    activityResult = composite.decodeNullableSerializableElement(
                        descriptor, 6, ActivityResult2.serializer(), activityResult
                    )
                    bits = bits or 64
                }
                7 -> {
                    learningResult = composite.decodeNullableSerializableElement(
                        descriptor, 7, LearningResultSerializer, learningResult
                    )
                    bits = bits or 128
                }
                8 -> {
                    skillsResult = composite.decodeNullableSerializableElement(
                        descriptor, 8, SkillsResultSerializer, skillsResult
                    )
                    bits = bits or 256
                }
                9 -> {
                    // Slot 9 of resultChildSerializers can be read with !! because it is the only
                    // slot filled when the array is built. The cast restores the element type that
                    // the lazy holder erased.
                    overallRecommendations = composite.decodeNullableSerializableElement(
                        descriptor, 9, childSerializers[9]!!.value as KSerializer<List<Recommendation>>, overallRecommendations
                    )
                    bits = bits or 512
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after DECODE_DONE, so the whole input structure is consumed
        // before the object is built.
        composite.endStructure(descriptor)
        // Every field defaults to null, so an element that never arrived is passed as its null local.
        return AnalysisResult(
            child, reportDate, overallScore, foodDrinkResult, toiletResult,
            moodResult, activityResult, learningResult, skillsResult, overallRecommendations
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: AnalysisResult) {
        val descriptor = this.descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault lets the format decide whether a null value is still written.
        // Otherwise a null child is left out of the output.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.child != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, Student.serializer(), value.child)
        }
        // Example: with reportDate null and a format that does not encode defaults, element 1 is
        // skipped. Decoding that output later leaves reportDate null, giving back the same value.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.reportDate != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.reportDate)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.overallScore != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, Float.serializer(), value.overallScore)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.foodDrinkResult != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, FoodDrinkResultSerializer, value.foodDrinkResult)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.toiletResult != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, ToiletResultSerializer, value.toiletResult)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.moodResult != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, MoodResultSerializer, value.moodResult)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.activityResult != null) {
            // Element 6 is encoded with the plugin serializer of ActivityResult2, the same one
            // that deserialize and childSerializers use.
            composite.encodeNullableSerializableElement(descriptor, 6, ActivityResult2.serializer(), value.activityResult)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.learningResult != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, LearningResultSerializer, value.learningResult)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.skillsResult != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, SkillsResultSerializer, value.skillsResult)
        }
        // Uses the same slot 9 serializer as deserialize, so both directions agree on the element
        // type of the list.
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.overallRecommendations != null) {
            composite.encodeNullableSerializableElement(
                descriptor, 9,
                resultChildSerializers[9]!!.value as KSerializer<List<Recommendation>>,
                value.overallRecommendations
            )
        }
        composite.endStructure(descriptor)
    }

    /**
     * Returns no serializers, as this serializer is declared for AnalysisResult without type
     * arguments.
     */
    override fun typeParametersSerializers(): kotlin.Array<KSerializer<*>> =
        emptyArray()
}

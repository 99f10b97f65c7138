/*
 * Converts DayModel to and from kotlinx.serialization's structured form, with three optional
 * elements: id, name and subjects. The descriptor fixes their indices as 0 to 2, and
 * childSerializers lists a serializer for each index in that same order. deserialize reads
 * elements in whatever order the decoder yields them and sets one bit per element it sees.
 * serialize passes the writing of fields to the model's `write$Self$shared_release`. Both
 * directions must open the structure with beginStructure before any element is touched and close
 * it with endStructure afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.timetable.serializers

import com.soldenor.modules.timetable.data.model.DayModel
import com.soldenor.modules.timetable.data.model.Subject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Opts into the experimental and internal serialization APIs that GeneratedSerializer and
 * PluginGeneratedSerialDescriptor require.
 */
@kotlin.OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
object DayModelSerializer : GeneratedSerializer<DayModel> {
    /**
     * Every element is marked optional, so a payload missing any key still decodes. Passing this
     * lets the descriptor take its element descriptors from childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.timetable.data.model.DayModel", this, 3).apply {
        addElement("id", isOptional = true)
        addElement("name", isOptional = true)
        addElement("subjects", isOptional = true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // The entry order must match the descriptor indices. For subjects, the list serializer at
        // index 2 of DayModel's `$childSerializers` is wrapped as nullable, so an explicit null is
        // accepted.
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            (DayModel.`$childSerializers`[2].value as KSerializer<List<Subject>>).nullable
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DayModel {
        val composite = decoder.beginStructure(descriptor)
        var bs = 0
        var str: String? = null
        var str2: String? = null
        var list: List<Subject>? = null
        var flag = true
        while (flag) {
            // The decoder returns the index of the next element present, or -1 once the structure
            // is exhausted. Any other index throws UnknownFieldException.
            val position = composite.decodeElementIndex(descriptor)
            when (position) {
                0 -> {
                    val id = composite.decodeStringElement(descriptor, 0)
                    // Each index sets its own bit, so input holding only id and subjects ends with
                    // bs = 1 or 4 = 5.
                    bs = bs or 1
                    str = id
                }
                -1 -> flag = false
                1 -> {
                    val name = composite.decodeStringElement(descriptor, 1)
                    bs = bs or 2
                    str2 = name
                }
                2 -> {
                    val subjects = composite.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        DayModel.`$childSerializers`[2].value as KSerializer<List<Subject>>,
                        list
                    )
                    bs = bs or 4
                    list = subjects
                }
                else -> throw UnknownFieldException(position)
            }
        }
        composite.endStructure(descriptor)
        // bs marks which fields were present, so the model can default the others
        return DayModel(bs, str, str2, list, null)
    }

    override fun serialize(encoder: Encoder, value: DayModel) {
        val output = encoder.beginStructure(descriptor)
        DayModel.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

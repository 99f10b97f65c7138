/*
 * Converts TeacherClass to and from kotlinx.serialization's structured form, with two optional
 * elements: id at index 0 and title at index 1. childSerializers lists their serializers in the
 * same index order. deserialize loops until the decoder reports -1 and sets bit 1 for id and bit 2
 * for title when each appears. It then passes bs with both values to the model constructor.
 * serialize delegates field writing to the model's `write$Self$shared_release` between
 * beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.timetable.serializers

import com.soldenor.modules.timetable.data.model.TeacherClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@kotlin.OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
object TeacherClassSerializer : GeneratedSerializer<TeacherClass> {
    /**
     * Both keys are optional, so a payload holding only one of them, or neither, still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.soldenor.modules.timetable.data.model.TeacherClass", this, 2).apply {
            addElement("id", isOptional = true)
            addElement("title", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // id is a non-null String while title is nullable. This matches the two decode calls
        // below, which expect a string for id and accept null for title.
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): TeacherClass {
        val composite = decoder.beginStructure(descriptor)
        var bs = 0
        var str: String? = null
        var str2: String? = null
        var flag = true
        while (flag) {
            val position = composite.decodeElementIndex(descriptor)
            when (position) {
                0 -> {
                    // decodeStringElement expects a non-null string here, unlike the nullable
                    // title read.
                    val id = composite.decodeStringElement(descriptor, 0)
                    bs = bs or 1
                    str = id
                }
                -1 -> flag = false
                1 -> {
                    val title = composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        str2
                    )
                    // Input carrying both keys yields bs = 1 or 2 = 3, while input with only title
                    // yields 2.
                    bs = bs or 2
                    str2 = title
                }
                else -> throw UnknownFieldException(position)
            }
        }
        composite.endStructure(descriptor)
        // bs marks which fields were present, so the model can default the others
        return TeacherClass(bs, str, str2, null)
    }

    override fun serialize(encoder: Encoder, value: TeacherClass) {
        val output = encoder.beginStructure(descriptor)
        TeacherClass.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

/*
 * Converts Subject to and from kotlinx.serialization's structured form, with a single optional,
 * nullable title element at index 0. deserialize reads title whenever the decoder reports index 0
 * and records whether it appeared. serialize hands field writing to the model's
 * `write$Self$shared_release`, opening and closing the structure around it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.timetable.serializers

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

@kotlin.OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
object SubjectSerializer : GeneratedSerializer<Subject> {
    /**
     * With title optional, an empty object still decodes to a Subject.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.timetable.data.model.Subject", this, 1).apply {
        addElement("title", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): Subject {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var bs = 0
        var str: String? = null
        var flag = true
        while (flag) {
            val position = composite.decodeElementIndex(descriptor)
            when (position) {
                -1 -> flag = false
                0 -> {
                    val title = composite.decodeNullableSerializableElement(
                        descriptor, 0, String.serializer(), str
                    )
                    str = title
                    // Plain assignment works instead of or because there is only one element. bs
                    // is 0 when title never appeared and 1 when it did, even if its value was
                    // null.
                    bs = 1
                }
                else -> throw UnknownFieldException(position)
            }
        }
        composite.endStructure(descriptor)
        // bs marks whether the title was present, so the model can default it
        return Subject(bs, str, null)
    }

    override fun serialize(encoder: Encoder, value: Subject) {
        val output = encoder.beginStructure(descriptor)
        Subject.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

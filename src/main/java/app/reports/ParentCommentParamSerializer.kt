// UnknownFieldException and the plugin-generated members of the model are internal to their modules
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reports

import com.soldenor.modules.reports.daily_reports.parent.data.model.ParentCommentParam
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Converts ParentCommentParam to and from a structure of two string elements, "comment" and "id",
 * with kotlinx.serialization. deserialize loops over the element indices the decoder reports,
 * stores each value and sets a bit for it, then passes the bitmask and the values to the model's
 * plugin-generated constructor. serialize hands the writing to the model's generated
 * write$Self$shared_release. Indices 0 and 1 must stay in the same order in the descriptor, in
 * childSerializers and in the when-branches.
 */
@OptIn(InternalSerializationApi::class)
object ParentCommentParamSerializer :
    GeneratedSerializer<ParentCommentParam> {
    override val descriptor =
        buildClassSerialDescriptor(
            "com.soldenor.modules.reports.daily_reports.parent.data.model.ParentCommentParam",
        ) {
            // Index 0 is read with decodeStringElement, so it is a non-nullable string like index
            // 1.
            element("comment", String.serializer().descriptor)
            element("id", String.serializer().descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ParentCommentParam =
        decoder.decodeStructure(descriptor) {
            var outField0: String? = null
            var outField1: String? = null
            // Bit 0x1 marks "comment" and bit 0x2 marks "id". For example, input that holds only
            // "id" gives a mask of 2.
            var seenMask: Int = 0
            loop@ while (true) {
                // Elements can arrive in any order the format supplies. The loop ends only on
                // DECODE_DONE, and any index outside 0..1 throws UnknownFieldException.
                val i = decodeElementIndex(descriptor)
                when (i) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }

                    0 -> {
                        outField0 = decodeStringElement(descriptor, 0)
                        seenMask = (seenMask or 0x1)
                    }

                    1 -> {
                        outField1 = decodeStringElement(descriptor, 1)
                        seenMask = (seenMask or 0x2)
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
            // Plugin-generated constructor that takes the mask of decoded fields
            (ParentCommentParam(seenMask, outField0, outField1, null))
        }

    override fun serialize(
        encoder: Encoder,
        value: ParentCommentParam,
    ) {
        encoder.encodeStructure(descriptor) {
            // The model's generated method does the element writing and receives this descriptor,
            // so the indices agree.
            ParentCommentParam.`write$Self$shared_release`(value, this, descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

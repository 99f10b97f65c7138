/*
 * Encodes and decodes SubjectParam as a two-element structure: a required string "id" and an
 * optional, nullable string "note". deserialize walks the indices the decoder hands back and fills
 * the matching local. It sets bit 0x1 for "id" and 0x2 for "note" in seen1. When the decoder
 * returns -1, it closes the structure and passes the mask and both values to the SubjectParam
 * constructor. serialize delegates field output to SubjectParam.write$Self$shared_release between
 * beginStructure and endStructure.
 */
package app.reports.serializers2

import com.soldenor.modules.reports.add_report.data.model.SubjectParam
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
internal object SubjectParamSerializer :
    GeneratedSerializer<SubjectParam> {
    /**
     * The second argument is the optional flag: "id" must be present, while "note" may be left
     * out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.reports.add_report.data.model.SubjectParam", this, 2).apply {
        addElement("id", false)
        addElement("note", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Order follows the descriptor: index 0 is a plain String, and index 1 is a String that
        // may be null.
        return arrayOf(String.serializer(), String.serializer().nullable)
    }
    override fun deserialize(decoder: Decoder): SubjectParam {
        // For {"id":"a"} the mask ends as 0x1; for {"id":"a","note":null} it ends as 0x1 or 0x2 =
        // 0x3, though note is null in both.
        var seen1 = 0
        var id: String? = null
        var note: String? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding: Boolean = true
        while (decoding) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                (-1) -> {
                    decoding = false
                }
                0 -> {
                    // "id" is read as a non-null string, unlike "note" below.
                    id = input.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    // The nullable path accepts an explicit null for "note" and still sets bit
                    // 0x2, so the mask tells a missing key apart from a null value.
                    note = input.decodeNullableSerializableElement<String>(descriptor, 1, String.serializer(), note)
                    seen1 = seen1 or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Fields never seen stay null here; seen1 records which of them the input carried.
        return SubjectParam(seen1, id, note, null)
    }
    override fun serialize(encoder: Encoder, value: SubjectParam) {
        val output = encoder.beginStructure(descriptor)
        // Writing the fields is left to the model class; the descriptor passed in must be this
        // serializer's.
        SubjectParam.`write$Self$shared_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}

/*
 * Converts ClassUI to and from kotlinx.serialization formats as a structure of id, title and
 * isSelected at indexes 0 to 2. deserialize reads elements in whatever order the decoder reports
 * them, records each one in a bit mask, and passes the mask and values to the ClassUI constructor.
 * serialize wraps ClassUI.`write$Self$shared_release` in beginStructure and endStructure.
 */
package app.serial.builtin

import com.soldenor.modules.base.presentation.uimodel.ClassUI
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ClassUISerializer : GeneratedSerializer<ClassUI> {
    /**
     * The serial name and element order here must match childSerializers and the indexes used in
     * deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.base.presentation.uimodel.ClassUI",
        this,
        3
    ).apply {
        // The second argument is isOptional: id must be present in input, while title and
        // isSelected may be absent.
        addElement("id", false)
        addElement("title", true)
        addElement("isSelected", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): ClassUI {

        val beginStructureResult = decoder.beginStructure(descriptor)

        var readAll = true

        // Bit mask of the elements read; the constructor checks it for missing fields and defaults
        var fieldNo = 0
        var id: String? = null
        var title: String? = null
        var isSelected = false

        while (readAll) {
            // Returns the next element's index, or -1 once the structure has no more; elements may
            // arrive in any order.
            val i = beginStructureResult.decodeElementIndex(descriptor)
            when (i) {
                0 -> {
                    id = beginStructureResult.decodeStringElement(descriptor, 0)
                    // For example, reading only id and isSelected gives 0x1 or 0x4 = 5, which
                    // leaves bit 0x2 for title unset.
                    fieldNo = fieldNo or 0x00000001
                }

                1 -> {
                    title = beginStructureResult.decodeStringElement(descriptor, 1)
                    fieldNo = fieldNo or 0x00000002
                }

                2 -> {
                    isSelected = beginStructureResult.decodeBooleanElement(descriptor, 2)
                    fieldNo = fieldNo or 0x00000004
                }

                -1 -> {
                    readAll = false
                }

                else -> {
                    throw UnknownFieldException(i)
                }
            }
        }

        beginStructureResult.endStructure(descriptor)

        // If id was never read, it is still null here and bit 0x1 in the mask is unset.
        return ClassUI(fieldNo, id, title, isSelected, null)
    }

    override fun serialize(
        encoder: Encoder,
        value: ClassUI,
    ) {
        val beginStructureResult = encoder.beginStructure(descriptor)

        ClassUI.`write$Self$shared_release`(
            value,
            beginStructureResult,
            descriptor,
        )

        beginStructureResult.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

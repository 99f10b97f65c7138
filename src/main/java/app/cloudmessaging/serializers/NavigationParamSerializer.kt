/*
 * Serializes NavigationParam as a structure of two required string elements, screen at index 0 and
 * id at index 1. The companion builds one shared serializer and descriptor. Writing is delegated
 * to the class's own write method between beginStructure and endStructure. Reading takes elements
 * in whatever order the decoder reports them, records each in a bit mask and passes that mask to
 * the class's mask-taking constructor.
 */
package app.cloudmessaging.serializers

import com.soldenor.cloudmessaging.presentation.model.NavigationParam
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
class NavigationParamSerializer : GeneratedSerializer<NavigationParam> {
    /**
     * instance must stay declared before descriptor, because the descriptor constructor receives
     * instance; in the other order it would still be null there.
     */
    companion object {
        @JvmField
        val instance = NavigationParamSerializer()
        private val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.soldenor.cloudmessaging.presentation.model.NavigationParam",
            instance,
            2
        ).apply {
            addElement("screen", false)
            addElement("id", false)
        }
    }
    /**
     * Entries must follow the descriptor's element indices, and both slots are plain strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }

    override val descriptor: SerialDescriptor
        get() = Companion.descriptor

    override fun serialize(encoder: Encoder, value: NavigationParam) {
        val cdOutput = encoder.beginStructure(descriptor)
        NavigationParam.`write$Self$shared_release`(value, cdOutput, descriptor)
        cdOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): NavigationParam {
        val cursor = decoder.beginStructure(descriptor)
        // Bit 1 marks screen and bit 2 marks id: input with only screen ends at mask 1, and input
        // with both ends at 3.
        var mask = 0
        var i = 1
        var screen: String? = null
        var id: String? = null
        while (i != 0) {
            // -1 is the decoder's end-of-structure value and clears the loop flag; any index other
            // than 0 or 1 throws UnknownFieldException.
            when (val decodeElementIndex = cursor.decodeElementIndex(descriptor)) {
                -1 -> i = 0
                0 -> {
                    screen = cursor.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }

                1 -> {
                    id = cursor.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        cursor.endStructure(descriptor)
        return NavigationParam(mask, screen, id, null)
    }
}

/*
 * Converts OrderDetailsScreen through kotlinx.serialization as a structure with one required
 * string, orderID. Here the presence check lives in deserialize itself. After the loop it tests
 * bit 0x1 and throws a missing-field error before building the object with its single-argument
 * constructor. serialize reads orderID and writes it as element 0.
 */
package app.navigation2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object OrderDetailsScreenSerializer : GeneratedSerializer<OrderDetailsScreen> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.home.base.presentation.AppScreensNavigation.OrderDetailsScreen", this, 1).apply {
        // false marks orderID required, which the bit 0x1 check after decoding enforces.
        addElement("orderID", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): OrderDetailsScreen {
        // Local copy of the descriptor property, used for every call in this method.
        val descriptor = descriptor
        var local0: String? = null
        var bits0 = 0
        var input = decoder.beginStructure(descriptor)
        var restart = true
        while (restart) {
            // Loops until DECODE_DONE; a repeated index 0 replaces the earlier orderID.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    restart = false
                }

                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    bits0 = bits0 or 0x1
                }

                else -> {
                    // Any index besides 0 means the input has an element this type does not
                    // declare.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // The seen mask is checked before the value is used; local0 is still null when orderID
        // never arrived.
        if ((bits0 and 0x1) != 0x1) throwMissingFieldException(bits0, 0x1, descriptor)
        // The check above guarantees local0 came from decodeStringElement, so the cast to String
        // succeeds.
        return OrderDetailsScreen(local0 as String)
    }

    override fun serialize(encoder: Encoder, value: OrderDetailsScreen) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val local0 = value.orderID
        output.encodeStringElement(descriptor, 0, local0)
        output.endStructure(descriptor)
    }
}

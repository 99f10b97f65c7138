/*
 * Reads and writes PayCartEntity as a structure with one required string element, payment_url.
 * deserialize loops until the decoder reports that no elements remain and records whether
 * payment_url arrived. It throws MissingFieldException if payment_url is absent and otherwise
 * builds the entity. serialize always writes the single field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cart

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PayCartEntitySerializer :
    kotlinx.serialization.internal.GeneratedSerializer<PayCartEntity> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = run {
        val serialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            serialName = "com.soldenor.modules.cart.domain.PayCartEntity",
            generatedSerializer = this,
            elementsCount = 1
        )
        // false marks payment_url as required; deserialize enforces this after its loop.
        serialDescriptor.addElement("payment_url", false)
        serialDescriptor
    }
    override fun childSerializers() = arrayOf<kotlinx.serialization.KSerializer<*>>(
        String.serializer()
    )
    override fun deserialize(decoder: Decoder): PayCartEntity {
        val serialDesc = this.descriptor
        val compositeDecoder = decoder.beginStructure(serialDesc)
        // One bit per element that was present in the input
        var seenFields = 0
        var paymentUrl: String? = null
        var decoding = true
        while (decoding) {
            // The literal -1 is the value of CompositeDecoder.DECODE_DONE, the marker that no
            // elements remain.
            when (val index = compositeDecoder.decodeElementIndex(serialDesc)) {
                -1 -> decoding = false
                0 -> {
                    paymentUrl = compositeDecoder.decodeStringElement(serialDesc, 0)
                    seenFields = seenFields or 1
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDesc)
        // payment_url is required
        if ((seenFields and 1) != 1) {
            // Thrown when the input object lacks payment_url, for example an empty object; the
            // message carries the descriptor's serial name.
            throw MissingFieldException("payment_url", serialDesc.serialName)
        }
        // The mask check above guarantees that paymentUrl was assigned, so the !! holds here.
        return PayCartEntity(
            paymentUrl = paymentUrl!!,
        )
    }
    override fun serialize(encoder: Encoder, value: PayCartEntity) {
        val serialDesc = this.descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        // payment_url has no default, so it is written every time with no
        // shouldEncodeElementDefault check.
        compositeEncoder.encodeStringElement(serialDesc, 0, value.paymentUrl)
        compositeEncoder.endStructure(serialDesc)
    }
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        emptyArray()
}

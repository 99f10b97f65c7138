/*
 * Encodes and decodes CheckoutCartParam as a structure with two elements: a required string
 * cart_id and an optional nullable note. deserialize collects elements in any order and tracks
 * their presence in a bit mask. It throws MissingFieldException when cart_id never arrived.
 * serialize always writes cart_id, and writes note only when it is non-null or when the encoder
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cart

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CheckoutCartParamSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<CheckoutCartParam> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = run {
        val serialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            serialName = "com.soldenor.modules.cart.domain.CheckoutCartParam",
            generatedSerializer = this,
            elementsCount = 2
        )
        // false marks cart_id as required, which deserialize enforces through the mask check after
        // the loop.
        serialDescriptor.addElement("cart_id", false)
        serialDescriptor.addElement("note", true)
        serialDescriptor
    }
    override fun childSerializers() = arrayOf<kotlinx.serialization.KSerializer<*>>(
        String.serializer(),
        String.serializer().nullable
    )
    override fun deserialize(decoder: Decoder): CheckoutCartParam {
        val serialDesc = this.descriptor
        val compositeDecoder = decoder.beginStructure(serialDesc)
        // One bit per element that was present in the input
        var seenFields = 0
        // cartID stays null until element 0 is read, so the !! in the return relies on the cart_id
        // check that comes before it.
        var cartID: String? = null
        var note: String? = null
        var decoding = true
        while (decoding) {
            // DECODE_DONE ends the loop, and any index above 1 throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    cartID = compositeDecoder.decodeStringElement(serialDesc, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    note = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        1,
                        String.serializer(),
                        note
                    )
                    seenFields = seenFields or 2
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        // Runs after DECODE_DONE, so a missing cart_id is reported only once the whole structure
        // has been read.
        compositeDecoder.endStructure(serialDesc)
        // cart_id is required
        if ((seenFields and 1) != 1) {
            // The descriptor's serial name goes into the exception so the error names the type.
            // For example, input that carries only note reaches this throw.
            throw MissingFieldException("cart_id", serialDesc.serialName)
        }
        return CheckoutCartParam(
            cartID = cartID!!,
            note = note,
        )
    }
    override fun serialize(encoder: Encoder, value: CheckoutCartParam) {
        val serialDesc = this.descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        // cart_id has no default, so it is written unconditionally with no
        // shouldEncodeElementDefault check.
        compositeEncoder.encodeStringElement(serialDesc, 0, value.cartID)
        // null is note's default, so note = null is omitted unless defaults are requested, and a
        // non-null note such as "leave at door" is always written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 1) || value.note != null) {

            compositeEncoder.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.note)
        }
        compositeEncoder.endStructure(serialDesc)
    }
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        emptyArray()
}

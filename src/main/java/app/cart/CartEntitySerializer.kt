/*
 * Serializes CartEntity as a six-element structure in which every element is optional. Encoding
 * skips any property that still equals its constructor default, unless the format asks for
 * defaults. Decoding fills each absent element with that same default. The default literals
 * therefore appear three times, in CartEntity, in serialize and in deserialize, and they must
 * agree or a value could be dropped on write and come back different on read. Element indexes 0 to
 * 5 tie the descriptor, childSerializers and both methods together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cart

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CartEntitySerializer : GeneratedSerializer<CartEntity> {
    // Serializer of the items list, created on first use.
    private val itemsSerializer: KSerializer<List<CartItem>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // PUBLICATION mode lets concurrent first accesses each run this builder, but every caller
        // sees the one value stored first.
        ListSerializer(CartItem.serializer())
    }

    /**
     * itemsSerializer has to stay declared above this property, because this builder reads it
     * while the object initializes, and a delegate declared later would not yet exist.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.soldenor.modules.cart.domain.CartEntity") {
        element("id", String.serializer().descriptor, isOptional = true)
        element("status", String.serializer().descriptor, isOptional = true)
        element("items", itemsSerializer.descriptor, isOptional = true)
        element("paymentMethod", String.serializer().descriptor, isOptional = true)
        // Nullable descriptors let promoCode and note be written as explicit nulls.
        element("promoCode", String.serializer().nullable.descriptor, isOptional = true)
        element("note", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        itemsSerializer,
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: CartEntity) {
        encoder.encodeStructure(descriptor) {
            // shouldEncodeElementDefault is true when the format is set to encode defaults;
            // otherwise the element is written only if it differs from the default. Example: with
            // default Json settings, status "pending" is left out and status "paid" is written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
                encodeStringElement(descriptor, 0, value.id)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.status != "pending") {
                encodeStringElement(descriptor, 1, value.status)
            }
            // Compares by list equality, so any empty list counts as the default and is omitted.
            if (shouldEncodeElementDefault(descriptor, 2) || value.items != emptyList<CartItem>()) {
                encodeSerializableElement(descriptor, 2, itemsSerializer, value.items)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.paymentMethod != "payment-card") {
                encodeStringElement(descriptor, 3, value.paymentMethod)
            }
            // A null promoCode or note is omitted unless defaults are encoded, in which case an
            // explicit null is written.
            if (shouldEncodeElementDefault(descriptor, 4) || value.promoCode != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.promoCode)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.note != null) {
                encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.note)
            }
        }
    }

    /**
     * Each has-flag records whether its element arrived. The value variables alone cannot tell,
     * because promoCode and note may legitimately decode to null.
     */
    override fun deserialize(decoder: Decoder): CartEntity = decoder.decodeStructure(descriptor) {
        var id: String? = null
        var hasId = false
        var status: String? = null
        var hasStatus = false
        var items: List<CartItem>? = null
        var hasItems = false
        var paymentMethod: String? = null
        var hasPaymentMethod = false
        var promoCode: String? = null
        var hasPromoCode = false
        var note: String? = null
        var hasNote = false

        while (true) {
            // Any index outside 0 to 5 that is not DECODE_DONE raises UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    id = decodeStringElement(descriptor, 0)
                    hasId = true
                }
                1 -> {
                    status = decodeStringElement(descriptor, 1)
                    hasStatus = true
                }
                2 -> {
                    items = decodeSerializableElement(descriptor, 2, itemsSerializer, items)
                    hasItems = true
                }
                3 -> {
                    paymentMethod = decodeStringElement(descriptor, 3)
                    hasPaymentMethod = true
                }
                4 -> {
                    promoCode = decodeNullableSerializableElement(descriptor, 4, String.serializer(), promoCode)
                    hasPromoCode = true
                }
                5 -> {
                    note = decodeNullableSerializableElement(descriptor, 5, String.serializer(), note)
                    hasNote = true
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: input {"id":"c1"} yields id c1, status pending, an empty item list,
        // payment-card, and null promoCode and note. No element is required, so even an empty
        // object decodes.
        CartEntity(
            id = if (hasId) id!! else "",
            status = if (hasStatus) status!! else "pending",
            items = if (hasItems) items!! else emptyList(),
            paymentMethod = if (hasPaymentMethod) paymentMethod!! else "payment-card",
            promoCode = if (hasPromoCode) promoCode else null,
            note = if (hasNote) note else null
        )
    }
}

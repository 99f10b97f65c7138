/*
 * Converts CheckoutCartEntity to and from kotlinx.serialization's structured form by hand, for
 * thirteen elements indexed in constructor-parameter order. deserialize takes elements in whatever
 * order the decoder yields them and records each arrival in a bit mask. It then fills absent
 * elements with the class defaults. serialize writes an element only when it differs from its
 * default or when the encoder asks for defaults. The descriptor, childSerializers and both
 * methods' index branches share one numbering, so adding or reordering a field means changing all
 * four together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cart

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CheckoutCartEntitySerializer :
    kotlinx.serialization.internal.GeneratedSerializer<CheckoutCartEntity> {
    // Serializers of the list fields, indexed by element and created on first use
    private val lazyChildSerializers: Array<Lazy<kotlinx.serialization.KSerializer<List<CartFees>>>?> =
        arrayOf(
            null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CartFees.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CartFees.serializer()) },
            null, null
        )
    /**
     * Indices 0 to 12 follow the addElement order below, and every element is flagged optional
     * (true), so any key may be absent from the input.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = run {
        val serialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            serialName = "com.soldenor.modules.cart.domain.CheckoutCartEntity",
            generatedSerializer = this,
            elementsCount = 13
        )
        serialDescriptor.addElement("user_id", true)
        serialDescriptor.addElement("cart_id", true)
        serialDescriptor.addElement("total", true)
        serialDescriptor.addElement("discount", true)
        serialDescriptor.addElement("sub_total", true)
        serialDescriptor.addElement("status", true)
        serialDescriptor.addElement("payment_method", true)
        serialDescriptor.addElement("note", true)
        serialDescriptor.addElement("id", true)
        serialDescriptor.addElement("addition", true)
        serialDescriptor.addElement("deduction", true)
        serialDescriptor.addElement("promo_code", true)
        serialDescriptor.addElement("promo_id", true)
        serialDescriptor
    }
    /**
     * Entries line up by index with the descriptor, and the nullable wrappers mirror the Kotlin
     * types. For example, index 3 (discount) accepts null while index 2 (total) does not; slots 9
     * and 10 take their list serializers from lazyChildSerializers.
     */
    override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf<kotlinx.serialization.KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            Double.serializer(),
            Double.serializer().nullable,
            Double.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            lazyChildSerializers[9]!!.value.nullable,
            lazyChildSerializers[10]!!.value.nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }
    /**
     * decodeElementIndex drives the loop, returning one element index at a time until DECODE_DONE.
     * Each branch decodes that element with the serializer matching its type and sets its mask
     * bit.
     */
    override fun deserialize(decoder: Decoder): CheckoutCartEntity {
        val serialDesc = this.descriptor
        val compositeDecoder = decoder.beginStructure(serialDesc)
        // One bit per element that was present in the input
        var seenFields = 0
        // The non-null String fields start as null so that an unseen field can be told apart
        // through the mask, while the doubles start at 0.0, which already equals their class
        // default.
        var userID: String? = null
        var cartID: String? = null
        var total = 0.0
        var discount: Double? = null
        var subTotal = 0.0
        var status: String? = null
        var paymentMethod: String? = null
        var note: String? = null
        var id: String? = null
        var addition: List<CartFees>? = null
        var deduction: List<CartFees>? = null
        var promoCode: String? = null
        var promoCodeID: String? = null
        var decoding = true
        while (decoding) {
            // Keys may arrive in any order. DECODE_DONE ends the loop, and a repeated string key overwrites
            // the earlier value.
            when (val index = compositeDecoder.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    userID = compositeDecoder.decodeStringElement(serialDesc, 0)
                    // Element n sets bit 1 shl n, so cart_id (1) sets 2, note (7) sets 128 and
                    // promo_id (12) sets 4096.
                    seenFields = seenFields or 1
                }
                1 -> {
                    cartID = compositeDecoder.decodeStringElement(serialDesc, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    total = compositeDecoder.decodeDoubleElement(serialDesc, 2)
                    seenFields = seenFields or 4
                }
                3 -> {
                    // An explicit null in the input is accepted, and a null discount and a missing
                    // discount both end up as null.
                    discount = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        3,
                        Double.serializer(),
                        discount
                    )
                    seenFields = seenFields or 8
                }
                4 -> {
                    subTotal = compositeDecoder.decodeDoubleElement(serialDesc, 4)
                    seenFields = seenFields or 16
                }
                5 -> {
                    status = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        5,
                        String.serializer(),
                        status
                    )
                    seenFields = seenFields or 32
                }
                6 -> {
                    // An explicit null stays null, while a missing key becomes "payment-card" when
                    // the entity is built; only the mask bit tells these two cases apart.
                    paymentMethod = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        6,
                        String.serializer(),
                        paymentMethod
                    )
                    seenFields = seenFields or 64
                }
                7 -> {
                    note = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        7,
                        String.serializer(),
                        note
                    )
                    seenFields = seenFields or 128
                }
                8 -> {
                    id = compositeDecoder.decodeStringElement(serialDesc, 8)
                    seenFields = seenFields or 256
                }
                9 -> {
                    // Uses the same lazily built list serializer as childSerializers and
                    // serialize, so all three share one instance per field.
                    addition = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        9,
                        lazyChildSerializers[9]!!.value,
                        addition
                    )
                    seenFields = seenFields or 512
                }
                10 -> {
                    deduction = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        10,
                        lazyChildSerializers[10]!!.value,
                        deduction
                    )
                    seenFields = seenFields or 1024
                }
                11 -> {
                    promoCode = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        11,
                        String.serializer(),
                        promoCode
                    )
                    seenFields = seenFields or 2048
                }
                12 -> {
                    promoCodeID = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc,
                        12,
                        String.serializer(),
                        promoCodeID
                    )
                    seenFields = seenFields or 4096
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        // Reached only after DECODE_DONE, so the whole object has been consumed before the entity
        // is built. For example, input with only cart_id "c1" and payment_method null gives userID
        // "", cartID "c1", status "", paymentMethod null and total 0.0. A field's !! below is
        // reached only when its bit is set, and that bit is set only after decodeStringElement
        // returned a String.
        compositeDecoder.endStructure(serialDesc)
        // Elements missing from the input take their default values
        return CheckoutCartEntity(
            userID = if ((seenFields and 1) != 0) userID!! else "",
            cartID = if ((seenFields and 2) != 0) cartID!! else "",
            total = total,
            discount = discount,
            subTotal = subTotal,
            status = if ((seenFields and 32) != 0) status else "",
            paymentMethod = if ((seenFields and 64) != 0) paymentMethod else "payment-card",
            note = if ((seenFields and 128) != 0) note else "",
            id = if ((seenFields and 256) != 0) id!! else "",
            addition = addition,
            deduction = deduction,
            promoCode = promoCode,
            promoCodeID = promoCodeID,
        )
    }
    /**
     * Mirrors the defaults used in deserialize. Each element is compared with its class default
     * and skipped when equal, unless shouldEncodeElementDefault returns true (for example, Json
     * configured with encodeDefaults).
     */
    override fun serialize(encoder: Encoder, value: CheckoutCartEntity) {
        val serialDesc = this.descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 0) || value.userID != "") {

            compositeEncoder.encodeStringElement(serialDesc, 0, value.userID)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 1) || value.cartID != "") {

            compositeEncoder.encodeStringElement(serialDesc, 1, value.cartID)
        }
        // Double.compare treats -0.0 and NaN as different from 0.0, so total = -0.0 is written
        // while 0.0 is skipped.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 2) || java.lang.Double.compare(
                value.total,
                0.0
            ) != 0
        ) {

            compositeEncoder.encodeDoubleElement(serialDesc, 2, value.total)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 3) || value.discount != null) {

            compositeEncoder.encodeNullableSerializableElement(serialDesc, 3, Double.serializer(), value.discount)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 4) || java.lang.Double.compare(
                value.subTotal,
                0.0
            ) != 0
        ) {

            compositeEncoder.encodeDoubleElement(serialDesc, 4, value.subTotal)
        }
        // A null status differs from the default "", so it is written as an explicit null; a
        // status of "" is skipped.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 5) || value.status != "") {

            compositeEncoder.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), value.status)
        }
        // The xor makes the condition true whenever paymentMethod is not "payment-card". So "cash"
        // or null is written, and "payment-card" is skipped.
        if (if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 6)) {

            true
        } else {
            true xor (value.paymentMethod == "payment-card")
        }
        ) {

            compositeEncoder.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), value.paymentMethod)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 7) || value.note != "") {

            compositeEncoder.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), value.note)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 8) || value.id != "") {

            compositeEncoder.encodeStringElement(serialDesc, 8, value.id)
        }
        // An empty list is not null, so addition = emptyList() is still written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 9) || value.addition != null) {

            compositeEncoder.encodeNullableSerializableElement(
                serialDesc,
                9,
                lazyChildSerializers[9]!!.value,
                value.addition
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 10) || value.deduction != null) {

            compositeEncoder.encodeNullableSerializableElement(
                serialDesc,
                10,
                lazyChildSerializers[10]!!.value,
                value.deduction
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 11) || value.promoCode != null) {

            compositeEncoder.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), value.promoCode)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 12) || value.promoCodeID != null) {

            compositeEncoder.encodeNullableSerializableElement(serialDesc, 12, String.serializer(), value.promoCodeID)
        }
        compositeEncoder.endStructure(serialDesc)
    }
    /**
     * CheckoutCartEntity has no type parameters, hence the empty array.
     */
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        emptyArray()
}

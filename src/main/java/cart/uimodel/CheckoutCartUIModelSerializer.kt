/*
 * Encodes and decodes CheckoutCartUIModel element by element for any kotlinx.serialization format.
 * The descriptor lists thirteen optional elements whose positions are the indices used by
 * childSerializers, deserialize and serialize, and the two fee-list elements take their
 * serializers from CheckoutCartUIModel.serializers. Decoding collects values plus a mask with bit
 * i set for each element i read, then hands both to the model's mask constructor, which
 * substitutes defaults for unset bits. Encoding skips elements equal to their defaults unless the
 * format requests defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cart.uimodel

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
public object CheckoutCartUIModelSerializer : GeneratedSerializer<CheckoutCartUIModel> {
    /**
     * Thirteen elements, each marked optional so decoding accepts input lacking any of them; this
     * count must equal the addElement calls below, and their order fixes indices 0 to 12.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.soldenor.modules.cart.presentation.uimodel.CheckoutCartUIModel",
        this,
        13
    ).apply {
        addElement("userID", true)
        addElement("cartID", true)
        addElement("total", true)
        addElement("discount", true)
        addElement("subTotal", true)
        addElement("status", true)
        addElement("note", true)
        addElement("id", true)
        addElement("promoCode", true)
        addElement("promoCodeID", true)
        addElement("totalLabel", true)
        addElement("deductions", true)
        addElement("feesList", true)
    }

    /**
     * One serializer per element in descriptor order: Double for total and subTotal, nullable
     * wrappers for discount, status, note, promoCode and promoCodeID, and the shared lazy list
     * serializers for indices 11 and 12.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = CheckoutCartUIModel.serializers
        val stringSerializer = String.serializer()
        val doubleSerializer = Double.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            doubleSerializer,
            doubleSerializer.nullable,
            doubleSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer,
            serializers[11]!!.value,
            serializers[12]!!.value
        )
    }

    public override fun deserialize(decoder: Decoder): CheckoutCartUIModel {
        val composite = decoder.beginStructure(this.descriptor)
        val serializers = CheckoutCartUIModel.serializers
        var userIDValue: String? = null
        var cartIDValue: String? = null
        // The two Double locals start at 0.0 rather than null because the mask constructor takes
        // plain Doubles; when their bits stay unset the constructor ignores them and uses 0.0
        // anyway.
        var totalValue = 0.0
        var discountValue: Double? = null
        var subTotalValue = 0.0
        var statusValue: String? = null
        var noteValue: String? = null
        var idValue: String? = null
        var promoCodeValue: String? = null
        var promoCodeIDValue: String? = null
        var totalLabelValue: String? = null
        var deductionsValue: List<CartFeesUIModel>? = null
        var feesListValue: List<CartFeesUIModel>? = null
        // Bits follow element indices, so element 10 is 1024 and element 12 is 4096; input with
        // only cartID, total and feesList gives 2 or 4 or 4096 = 4102.
        var bitMask = 0
        var readFields = true
        while (readFields) {
            val index = composite.decodeElementIndex(this.descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> { readFields = false}
                0 -> {
                    userIDValue = composite.decodeStringElement(this.descriptor, 0)
                    bitMask = bitMask or 1
                }
                1 -> {
                    cartIDValue = composite.decodeStringElement(this.descriptor, 1)
                    bitMask = bitMask or 2
                }
                2 -> {
                    totalValue = composite.decodeDoubleElement(this.descriptor, 2)
                    bitMask = bitMask or 4
                }
                3 -> {
                    // Discount defaults to null, so an explicit null and a missing value both end
                    // up null.
                    discountValue = composite.decodeNullableSerializableElement(this.descriptor, 3, Double.serializer(), discountValue)
                    bitMask = bitMask or 8
                }
                4 -> {
                    subTotalValue = composite.decodeDoubleElement(this.descriptor, 4)
                    bitMask = bitMask or 16
                }
                5 -> {
                    // An explicit null for status sets bit 32 and yields null, whereas a missing
                    // status leaves the bit unset and the constructor substitutes an empty string.
                    statusValue = composite.decodeNullableSerializableElement(this.descriptor, 5, String.serializer(), statusValue)
                    bitMask = bitMask or 32
                }
                6 -> {
                    noteValue = composite.decodeNullableSerializableElement(this.descriptor, 6, String.serializer(), noteValue)
                    bitMask = bitMask or 64
                }
                7 -> {
                    idValue = composite.decodeStringElement(this.descriptor, 7)
                    bitMask = bitMask or 128
                }
                8 -> {
                    promoCodeValue = composite.decodeNullableSerializableElement(this.descriptor, 8, String.serializer(), promoCodeValue)
                    bitMask = bitMask or 256
                }
                9 -> {
                    promoCodeIDValue = composite.decodeNullableSerializableElement(this.descriptor, 9, String.serializer(), promoCodeIDValue)
                    bitMask = bitMask or 512
                }
                10 -> {
                    totalLabelValue = composite.decodeStringElement(this.descriptor, 10)
                    bitMask = bitMask or 1024
                }
                11 -> {
                    // Both list casts are unchecked because the array stores KSerializer<*>; the
                    // list type is only as right as the contents of slots 11 and 12.
                    deductionsValue = composite.decodeSerializableElement(this.descriptor, 11, serializers[11]!!.value, deductionsValue) as List<CartFeesUIModel>
                    bitMask = bitMask or 2048
                }
                12 -> {
                    feesListValue = composite.decodeSerializableElement(this.descriptor, 12, serializers[12]!!.value, feesListValue) as List<CartFeesUIModel>
                    bitMask = bitMask or 4096
                }
                else -> {
                    // Any index outside 0 to 12 that is not DECODE_DONE ends decoding with this
                    // exception.
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(this.descriptor)
        // Arguments follow the mask constructor's order, total, subTotal and the mask first, not
        // the property order; swapping total and subTotal here would compile and silently exchange
        // the two values.
        return CheckoutCartUIModel(
            totalValue,
            subTotalValue,
            bitMask,
            discountValue,
            userIDValue,
            cartIDValue,
            statusValue,
            noteValue,
            idValue,
            promoCodeValue,
            promoCodeIDValue,
            totalLabelValue,
            deductionsValue,
            feesListValue
        )
    }

    public override fun serialize(encoder: Encoder, value: CheckoutCartUIModel) {
        val composite = encoder.beginStructure(this.descriptor)
        val serializers = CheckoutCartUIModel.serializers
        // Each element is written when the format asks for defaults or the value differs from its
        // declared default, mirroring the defaults the mask constructor applies on decode.
        if (composite.shouldEncodeElementDefault(this.descriptor, 0) || value.userID != "") {
            composite.encodeStringElement(this.descriptor, 0, value.userID)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 1) || value.cartID != "") {
            composite.encodeStringElement(this.descriptor, 1, value.cartID)
        }
        // Double.compareTo orders -0.0 below 0.0 and NaN above it, so a total of -0.0 or NaN is
        // written while 0.0 is skipped when defaults are off.
        if (composite.shouldEncodeElementDefault(this.descriptor, 2) || value.total.compareTo(0.0) != 0) {
            composite.encodeDoubleElement(this.descriptor, 2, value.total)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 3) || value.discount != null) {
            composite.encodeNullableSerializableElement(this.descriptor, 3, Double.serializer(), value.discount)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 4) || value.subTotal.compareTo(0.0) != 0) {
            composite.encodeDoubleElement(this.descriptor, 4, value.subTotal)
        }
        // Status defaults to an empty string, not null, so a null status differs from the default
        // and is encoded as an explicit null, which decodes back to null.
        if (composite.shouldEncodeElementDefault(this.descriptor, 5) || value.status != "") {
            composite.encodeNullableSerializableElement(this.descriptor, 5, String.serializer(), value.status)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 6) || value.note != "") {
            composite.encodeNullableSerializableElement(this.descriptor, 6, String.serializer(), value.note)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 7) || value.id != "") {
            composite.encodeStringElement(this.descriptor, 7, value.id)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 8) || value.promoCode != null) {
            composite.encodeNullableSerializableElement(this.descriptor, 8, String.serializer(), value.promoCode)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 9) || value.promoCodeID != null) {
            composite.encodeNullableSerializableElement(this.descriptor, 9, String.serializer(), value.promoCodeID)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 10) || value.totalLabel != "") {
            composite.encodeStringElement(this.descriptor, 10, value.totalLabel)
        }
        // Lists compare by contents, so any empty deductions list is treated as the default and
        // omitted.
        if (composite.shouldEncodeElementDefault(this.descriptor, 11) || value.deductions != emptyList<CartFeesUIModel>()) {
            composite.encodeSerializableElement(this.descriptor, 11, serializers[11]!!.value as KSerializer<List<CartFeesUIModel>>, value.deductions)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 12) || value.feesList != emptyList<CartFeesUIModel>()) {
            composite.encodeSerializableElement(this.descriptor, 12, serializers[12]!!.value as KSerializer<List<CartFeesUIModel>>, value.feesList)
        }
        composite.endStructure(this.descriptor)
    }

    /**
     * The model has no type parameters.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}

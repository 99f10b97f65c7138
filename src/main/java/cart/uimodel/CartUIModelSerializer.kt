/*
 * Converts CartUIModel to and from any kotlinx.serialization format, one element at a time. The
 * descriptor fixes seven optional elements whose positions are the indices that childSerializers,
 * deserialize and serialize all use, and the items element takes its serializer from
 * CartUIModel.serializers. Decoding records a mask bit for each element read and hands the mask to
 * CartUIModel's mask constructor, which fills unread fields with defaults. Encoding omits elements
 * equal to their defaults unless the format asks for them.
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
public object CartUIModelSerializer : GeneratedSerializer<CartUIModel> {
    /**
     * All seven elements are flagged optional, so input may omit any of them; the call order fixes
     * indices 0 to 6, and the count passed above must match the number of calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.soldenor.modules.cart.presentation.uimodel.CartUIModel", this, 7).apply {
        addElement("id", true)
        addElement("total", true)
        addElement("status", true)
        addElement("items", true)
        addElement("promoCode", true)
        addElement("note", true)
        addElement("totalLabel", true)
    }

    /**
     * Entries follow element indices; promoCode and note get nullable wrappers, and slot 3 reuses
     * the shared lazy list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = CartUIModel.serializers
        val stringSerializer = String.serializer()
        val nullableString = stringSerializer.nullable
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, serializers[3]!!.value, nullableString, nullableString, stringSerializer)
    }

    public override fun deserialize(decoder: Decoder): CartUIModel {
        val composite = decoder.beginStructure(this.descriptor)
        val serializers = CartUIModel.serializers
        // Bit i marks element i as read; input holding only id and items gives 1 or 8 = 9, so
        // status becomes "pending" and the other fields take their defaults.
        var bitMask = 0
        var idValue: String? = null
        var totalValue: String? = null
        var statusValue: String? = null
        var itemsValue: List<CartItemUIModel>? = null
        var promoCodeValue: String? = null
        var noteValue: String? = null
        var totalLabelValue: String? = null
        var readFields = true
        while (readFields) {
            // DECODE_DONE means the structure has no more elements and ends the loop.
            val index = composite.decodeElementIndex(this.descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> { readFields = false}
                0 -> {
                    idValue = composite.decodeStringElement(this.descriptor, 0)
                    bitMask = bitMask or 1
                }
                1 -> {
                    totalValue = composite.decodeStringElement(this.descriptor, 1)
                    bitMask = bitMask or 2
                }
                2 -> {
                    statusValue = composite.decodeStringElement(this.descriptor, 2)
                    bitMask = bitMask or 4
                }
                3 -> {
                    // The cast is unchecked because the array stores KSerializer<*>; it holds only
                    // while slot 3 serializes lists of CartItemUIModel.
                    itemsValue = composite.decodeSerializableElement(this.descriptor, 3, serializers[3]!!.value, itemsValue) as List<CartItemUIModel>
                    bitMask = bitMask or 8
                }
                4 -> {
                    // An explicit null sets bit 16 yet gives the same null as absence would.
                    promoCodeValue = composite.decodeNullableSerializableElement(this.descriptor, 4, String.serializer(), promoCodeValue)
                    bitMask = bitMask or 16
                }
                5 -> {
                    noteValue = composite.decodeNullableSerializableElement(this.descriptor, 5, String.serializer(), noteValue)
                    bitMask = bitMask or 32
                }
                6 -> {
                    totalLabelValue = composite.decodeStringElement(this.descriptor, 6)
                    bitMask = bitMask or 64
                }
                else -> {
                    // Any index besides 0 to 6 and DECODE_DONE aborts decoding here.
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(this.descriptor)
        // The mask constructor applies !! to id, total, status, items and totalLabel only when
        // their bits are set, and those branches always store decoded non-null values.
        return CartUIModel(bitMask, idValue, totalValue, statusValue, itemsValue, promoCodeValue, noteValue, totalLabelValue)
    }

    public override fun serialize(encoder: Encoder, value: CartUIModel) {
        val composite = encoder.beginStructure(this.descriptor)
        // An element is written when the format requests defaults or the value differs from its
        // default; with defaults off, an empty id is skipped and decodes back to "" because its
        // bit stays unset.
        if (composite.shouldEncodeElementDefault(this.descriptor, 0) || value.id != "") {
            composite.encodeStringElement(this.descriptor, 0, value.id)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 1) || value.total != "") {
            composite.encodeStringElement(this.descriptor, 1, value.total)
        }
        // The default here is "pending", so a pending cart writes no status unless defaults are
        // requested.
        if (composite.shouldEncodeElementDefault(this.descriptor, 2) || value.status != "pending") {
            composite.encodeStringElement(this.descriptor, 2, value.status)
        }
        // List equality compares contents, so any empty list counts as the default and is skipped.
        if (composite.shouldEncodeElementDefault(this.descriptor, 3) || value.items != emptyList<CartItemUIModel>()) {
            composite.encodeSerializableElement(this.descriptor, 3, CartUIModel.serializers[3]!!.value as KSerializer<List<CartItemUIModel>>, value.items)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 4) || value.promoCode != null) {
            composite.encodeNullableSerializableElement(this.descriptor, 4, String.serializer(), value.promoCode)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 5) || value.note != null) {
            composite.encodeNullableSerializableElement(this.descriptor, 5, String.serializer(), value.note)
        }
        if (composite.shouldEncodeElementDefault(this.descriptor, 6) || value.totalLabel != "") {
            composite.encodeStringElement(this.descriptor, 6, value.totalLabel)
        }
        composite.endStructure(this.descriptor)
    }

    /**
     * No type parameters, hence nothing to return.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}

/*
 * Holds a cart's display fields, each with a default so any of them can be missing from serialized
 * input, and binds the type to CartUIModelSerializer. The secondary constructor rebuilds an
 * instance from a presence mask, and the companion's array supplies the lazily built list
 * serializer that both encoding and decoding use.
 */
package cart.uimodel

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.LazyThreadSafetyMode

@Serializable(with = CartUIModelSerializer::class)
public data class CartUIModel(
    public val id: String = "",
    public val total: String = "",
    public val status: String = "pending",
    public val items: List<CartItemUIModel> = emptyList(),
    public val promoCode: String? = null,
    public val note: String? = null,
    public val totalLabel: String = ""
) {
    /** Used by the serializer: every element whose bit in [seenMask] is unset takes its default. */
    public constructor(
        seenMask: Int,
        id: String?,
        total: String?,
        status: String?,
        items: List<CartItemUIModel>?,
        promoCode: String?,
        note: String?,
        totalLabel: String?
    ) : this(
        if ((seenMask and 1) == 0) "" else id!!,
        if ((seenMask and 2) == 0) "" else total!!,
        if ((seenMask and 4) == 0) "pending" else status!!,
        if ((seenMask and 8) == 0) emptyList() else items!!,
        if ((seenMask and 16) == 0) null else promoCode,
        if ((seenMask and 32) == 0) null else note,
        if ((seenMask and 64) == 0) "" else totalLabel!!
    )

    public companion object {
        // Indexed by serial element number; only slot 3, the items list, needs a serializer here,
        // built on first use. PUBLICATION mode lets racing threads each build one while a single
        // result is kept.
        public val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CartItemUIModel.serializer()) },
            null,
            null,
            null
        )
    }
}

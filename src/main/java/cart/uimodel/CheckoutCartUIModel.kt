/*
 * Carries checkout totals, identifiers, promo data and two fee lists for display, with a default
 * on every property so any of them may be missing from serialized input.
 * CheckoutCartUIModelSerializer builds it through the mask constructor, which takes total,
 * subTotal and the mask first and then the rest. Status and note are nullable yet default to an
 * empty string, so a missing value and an explicit null decode to different results.
 */
package cart.uimodel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = CheckoutCartUIModelSerializer::class)
public data class CheckoutCartUIModel(
    public val userID: String = "",
    public val cartID: String = "",
    public val total: Double = 0.0,
    public val discount: Double? = null,
    public val subTotal: Double = 0.0,
    public val status: String? = "",
    public val note: String? = "",
    public val id: String = "",
    public val promoCode: String? = null,
    public val promoCodeID: String? = null,
    public val totalLabel: String = "",
    public val deductions: List<CartFeesUIModel> = emptyList(),
    public val feesList: List<CartFeesUIModel> = emptyList()
) {
    /** Used by the serializer: every element whose bit in [seenMask] is unset takes its default. */
    public constructor(
        total: Double,
        subTotal: Double,
        seenMask: Int,
        discount: Double?,
        userID: String?,
        cartID: String?,
        status: String?,
        note: String?,
        id: String?,
        promoCode: String?,
        promoCodeID: String?,
        totalLabel: String?,
        deductions: List<CartFeesUIModel>?,
        feesList: List<CartFeesUIModel>?
    ) : this(
        if ((seenMask and 1) == 0) "" else userID!!,
        if ((seenMask and 2) == 0) "" else cartID!!,
        if ((seenMask and 4) == 0) 0.0 else total,
        if ((seenMask and 8) == 0) null else discount,
        if ((seenMask and 16) == 0) 0.0 else subTotal,
        if ((seenMask and 32) == 0) "" else status,
        if ((seenMask and 64) == 0) "" else note,
        if ((seenMask and 128) == 0) "" else id!!,
        if ((seenMask and 256) == 0) null else promoCode,
        if ((seenMask and 512) == 0) null else promoCodeID,
        if ((seenMask and 1024) == 0) "" else totalLabel!!,
        if ((seenMask and 2048) == 0) emptyList() else deductions!!,
        if ((seenMask and 4096) == 0) emptyList() else feesList!!
    )

    public companion object {
        // Indexed by serial element number: slots 11 and 12, deductions and feesList, each hold
        // their own lazily built list serializer for CartFeesUIModel, and every other slot is null
        // because built-in serializers serve those elements.
        public val serializers: Array<Lazy<KSerializer<*>>?> = run {
            // PUBLICATION lets threads racing on first use each build a serializer while only one
            // result is kept.
            val mode = LazyThreadSafetyMode.PUBLICATION
            arrayOf(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                lazy(mode) { ListSerializer(CartFeesUIModel.serializer()) },
                lazy(mode) { ListSerializer(CartFeesUIModel.serializer()) }
            )
        }
    }
}

package converters

import app.cart.CartEntity
import app.cart.CartFees
import app.cart.CartItem
import app.cart.CartItemParam
import app.cart.CheckoutCartEntity
import cart.uimodel.CartFeesUIModel
import cart.uimodel.CartItemUIModel
import cart.uimodel.CartUIModel
import cart.uimodel.CheckoutCartUIModel
import java.util.Locale

/**
 * Maps the cart API models (app.cart) to the cart screen models (cart.uimodel). Written from the
 * callers in CartViewModel and its actions: CartEntity.toUIModel for the cart summary,
 * CheckoutCartEntity.toUIModel / toCheckoutCartUIModel for the checkout sheet.
 */
private fun Number.money(): String = String.format(Locale.US, "%.2f", toDouble())

fun CartItem.toUIModel(cartId: String): CartItemUIModel = CartItemUIModel(
    cartId = cartID.ifEmpty { cartId },
    itemId = itemID,
    cartItemID = cartItemID ?: id,
    itemType = type,
    amount = amount.ifEmpty { price.money() },
    quantity = quantity,
    title = title,
    amountWithPrice = "$quantity x ${price.money()}",
    amountWithCurrency = (price * quantity).money(),
)

/** The total of a cart is the sum of price x quantity of its lines. */
fun CartEntity.toUIModel(): CartUIModel {
    val total = items.sumOf { it.price.toDouble() * it.quantity }
    return CartUIModel(
        id = id,
        total = total.money(),
        status = status,
        items = items.map { it.toUIModel(id) },
        promoCode = promoCode,
        note = note,
        totalLabel = total.money(),
    )
}

fun CartFees.toUIModel(): CartFeesUIModel = CartFeesUIModel(
    name = title,
    value = amount,
)

fun CheckoutCartEntity.toCheckoutCartUIModel(): CheckoutCartUIModel = CheckoutCartUIModel(
    userID = userID,
    cartID = cartID,
    total = total,
    discount = discount,
    subTotal = subTotal,
    status = status,
    note = note,
    id = id,
    promoCode = promoCode,
    promoCodeID = promoCodeID,
    totalLabel = total.money(),
    deductions = deduction.orEmpty().map { it.toUIModel() },
    feesList = addition.orEmpty().map { it.toUIModel() },
)

fun CheckoutCartEntity.toUIModel(): CheckoutCartUIModel = toCheckoutCartUIModel()

/** An empty summary is the placeholder the view model starts with (no cart loaded yet). */
fun CartUIModel.isEmpty(): Boolean = id.isEmpty() && items.isEmpty()

/** The sync-items body that sets this cart line to its (new) quantity. */
fun CartItemUIModel.toCartItemParam(): CartItemParam = CartItemParam(
    itemID = itemId,
    cartItemID = cartItemID.ifEmpty { null },
    quantity = quantity,
    cartID = cartId.ifEmpty { null },
    moduleType = itemType,
)

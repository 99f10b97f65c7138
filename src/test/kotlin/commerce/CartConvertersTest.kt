/*
 * Checks the cart converters on hand-built entities, without any server. A cart entity maps to a
 * UI model whose lines carry amounts and the cart id. A UI line maps back to a sync-items
 * parameter, and a checkout entity maps its fee lists into named amounts.
 */
package commerce

import app.cart.CartEntity
import app.cart.CartFees
import app.cart.CartItem
import app.cart.CheckoutCartEntity
import cart.uimodel.CartUIModel
import converters.isEmpty
import converters.toCartItemParam
import converters.toCheckoutCartUIModel
import converters.toUIModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The cart mapper's rules: totals from price x quantity, fee lines, the sync-items body. */
class CartConvertersTest {
    @Test
    fun theCartTotalIsTheSumOfItsLines() {
        val cart = CartEntity(
            id = "7",
            items = listOf(
                CartItem(id = "1", itemID = "61", cartItemID = "1", title = "Picnic", price = 25f, quantity = 2),
                CartItem(id = "2", itemID = "62", title = "Seat", price = 15f, quantity = 1),
            ),
        )
        val ui = cart.toUIModel()
        // 25 × 2 + 15 × 1 gives 65, formatted with two decimals.
        assertEquals("65.00", ui.total)
        assertEquals(listOf("50.00", "15.00"), ui.items.map { it.amountWithCurrency })
        // Each line takes the cart's own id, 7.
        assertEquals(listOf("7", "7"), ui.items.map { it.cartId })
        // A line without its own cart line id falls back to its id.
        assertEquals("2", ui.items[1].cartItemID)
        assertFalse(ui.isEmpty())
        // A default UI model counts as empty.
        assertTrue(CartUIModel().isEmpty())
    }

    @Test
    fun aCartLineGoesBackAsTheSyncItemsBodyOfItsQuantity() {
        val line = CartEntity(id = "7", items = listOf(CartItem(itemID = "61", cartItemID = "3", price = 25f, quantity = 4))).toUIModel().items.single()
        // A quantity of 0 passes through unchanged and is not dropped.
        val param = line.copy(quantity = 0).toCartItemParam()
        assertEquals("61", param.itemID)
        assertEquals("3", param.cartItemID)
        assertEquals(0, param.quantity)
        // The cart id comes from the line's cartId, which was set from the entity id.
        assertEquals("7", param.cartID)
    }

    @Test
    fun checkoutDeductionsAndAdditionsBecomeNamedAmounts() {
        val ui = CheckoutCartEntity(
            id = "9", total = 45.0, subTotal = 50.0, discount = 5.0,
            deduction = listOf(CartFees("WELCOME10", "promo_code", "promo_code", 5f, "71")),
            addition = null,
        ).toCheckoutCartUIModel()
        assertEquals(listOf("WELCOME10" to 5f), ui.deductions.map { it.name to it.value })
        // A null addition list maps to an empty fees list.
        assertTrue(ui.feesList.isEmpty())
        assertEquals("45.00", ui.totalLabel)
        // The promo code field stays null even when a promo deduction is present.
        assertNull(ui.promoCode)
    }
}

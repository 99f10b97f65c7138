package app.cart.callback

import cart.uimodel.CartUIModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.modules.cart.presentation.CartViewModel
import theme.LocalizedStrings

/**
 * Cart screen callback selected by [kind]: 0 reports an empty cart, 1 resets the promo state,
 * 2 reloads the cart, any other kind applies the given promo code.
 */
class CartActionHandler(
    val presenter: CartViewModel,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // A non-empty cart does nothing, and a payload that is not a CartUIModel throws
                // ClassCastException.
                if ((p as CartUIModel).items.isEmpty()) {
                    presenter.cartState.showError(
                        CustomException.fromMessage(LocalizedStrings.current.emptyCart),
                        false
                    )
                }
            }
            1 -> {
                // The cast only checks the payload type and its Boolean value is ignored, as in
                // kind 2.
                p as Boolean
                presenter.promoState.assignSuccess(false)
            }
            2 -> {
                p as Boolean
                presenter.loadCart()
            }
            else -> presenter.applyPromoCode(p as String)
        }
    }
}

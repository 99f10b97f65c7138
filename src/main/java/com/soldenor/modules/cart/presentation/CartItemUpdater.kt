/*
 * Quantity-change handler for one cart line. It builds a copy of the item with the new quantity,
 * flags the item as updating, and syncs the copy in the view model's scope.
 */
package com.soldenor.modules.cart.presentation

import androidx.lifecycle.viewModelScope
import cart.uimodel.CartItemUIModel
import kotlinx.coroutines.launch

class CartItemUpdater(
  val cartViewModel: CartViewModel,
  val cartItem: CartItemUIModel,
) : (Int) -> Unit {
  override fun invoke(quantity: Int) {
    // Copies every field of the captured item except quantity, so the captured item itself stays
    // unchanged.
    val cartItemUIModel = CartItemUIModel(
      cartId = cartItem.cartId,
      itemId = cartItem.itemId,
      itemType = cartItem.itemType,
      quantity = quantity,
      cartItemID = cartItem.cartItemID,
      amount = cartItem.amount,
      title = cartItem.title,
      amountWithPrice = cartItem.amountWithPrice,
      amountWithCurrency = cartItem.amountWithCurrency,
      parent = cartItem.parent
    )
    // Set before the launch, so the row is flagged while the request runs. updateCartItem resets
    // it to "" on success or error.
    cartViewModel.updatingItemId.assignData(
      cartItem.itemId
    )
    cartViewModel.viewModelScope.launch {
      cartViewModel.updateCartItem(
        cartItemUIModel
      )
    }
  }

}

/*
 * Remove-button handler that first marks the item as being removed, then removes it in the view
 * model's scope. removeCartItem clears removingItemId when the call succeeds or fails.
 */
package com.soldenor.modules.cart.presentation

import androidx.lifecycle.viewModelScope
import cart.uimodel.CartItemUIModel
import kotlinx.coroutines.launch

class CartItemRemover(
  val cartViewModel: CartViewModel,
  val cartItem: CartItemUIModel,
) : () -> Unit {
  override fun invoke() {
    cartViewModel.removingItemId.assignData(
      cartItem.itemId
    )
    cartViewModel.viewModelScope.launch {
      cartViewModel.removeCartItem(
        cartItem
      )
    }
  }

}

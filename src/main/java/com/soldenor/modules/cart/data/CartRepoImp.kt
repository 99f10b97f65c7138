/*
 * Wraps the cart remote data source and keeps the latest server cart in cartFlow, which
 * CartViewModel collects into its cart summary. Fetching, syncing or removing an item, and
 * clearing, publish the resulting cart to that flow. Checkout, payment and promo code calls only
 * return the server's response and leave cartFlow unchanged. No call catches errors, so a failed
 * request reaches the caller as an exception.
 */
package com.soldenor.modules.cart.data

import app.cart.ApplyPromoCodeRequestParam
import app.cart.CartEntity
import app.cart.CartItemParam
import app.cart.CheckoutCartEntity
import app.cart.CheckoutCartParam
import app.cart.PayCartEntity
import app.cart.PayCartParam
import app.cart.RemovePromoCodeRequestParam
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow

class CartRepoImp(
  val cartApi: CartRemoteDataSource,
  val userDataSource: UserDataStore,
) {
  /**
   * Starts as an empty CartEntity, so a collector gets an empty cart before the first fetch.
   */
  val cartFlow = MutableStateFlow(
    CartEntity()
  )

  suspend fun getCart(): CartEntity {
    val user = userDataSource.getCurrentUser()
    // With an empty current user, this skips the server and returns an empty cart without emitting
    // to cartFlow.
    if (user.isEmpty()) {
      return CartEntity()
    }
    val cartEntity = cartApi.getCart().data
    cartFlow.emit(cartEntity)
    return cartEntity
  }

  suspend fun updateCartItem(cartItemParam: CartItemParam): Boolean {
    val cartEntity = cartApi.syncCartItems(cartItemParam).data
    cartFlow.emit(cartEntity)
    // The result is never false; a failed sync throws before this line.
    return true
  }

  suspend fun removeCartItem(cartItemID: String): Boolean {
    val cartEntity = cartApi.removeCartItem(cartItemID).data
    cartFlow.emit(cartEntity)
    return true
  }

  suspend fun checkout(checkoutCartParam: CheckoutCartParam): CheckoutCartEntity {
    return cartApi.checkout(checkoutCartParam).data
  }

  suspend fun payCart(payCartParam: PayCartParam): PayCartEntity {
    return cartApi.payCart(payCartParam).data
  }

  suspend fun applyPromoCode(subscriptionId: String, promoCode: String): CheckoutCartEntity {
    return cartApi.applyPromoCode(
      ApplyPromoCodeRequestParam(
        promoCode = promoCode,
        subscriptionID = subscriptionId
      )
    ).data
  }

  suspend fun removePromoCode(removePromoCodeParam: RemovePromoCodeRequestParam): CheckoutCartEntity {
    return cartApi.removePromoCode(removePromoCodeParam).data
  }

  /**
   * Empties the cart locally only, with no server call.
   */
  suspend fun clearCart(): CartEntity {
    cartFlow.emit(CartEntity())
    return CartEntity()
  }
}

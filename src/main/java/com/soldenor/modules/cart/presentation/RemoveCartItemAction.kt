/*
 * Runs removeCartItemInner for the given item through collectStateToObservableResource, with
 * removingItemId as the target state.
 */
package com.soldenor.modules.cart.presentation

import com.soldenor.core.extensions.collectStateToObservableResource
import cart.uimodel.CartItemUIModel

internal suspend fun CartViewModel.removeCartItemAction(cartItem: CartItemUIModel) {
    suspend {
        removeCartItemInner(cartItem)
    }.collectStateToObservableResource(removingItemId)
}

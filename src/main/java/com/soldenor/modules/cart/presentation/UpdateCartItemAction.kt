package com.soldenor.modules.cart.presentation

import com.soldenor.core.extensions.collectStateToObservableResource
import cart.uimodel.CartItemUIModel

internal suspend fun CartViewModel.updateCartItemAction(cartItem: CartItemUIModel) {
    // Progress is tracked in updatingItemId, apart from the removingItemId that removal uses.
    suspend {
        updateCartItemInner(cartItem)
    }.collectStateToObservableResource(updatingItemId)
}

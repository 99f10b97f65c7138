/*
 * Loads the cart from the repository and maps it with CartMapper.toCartUIModel.
 */
package com.soldenor.modules.cart.presentation

import app.di.executors.CartMapper
import cart.uimodel.CartUIModel

internal suspend fun CartViewModel.getCartInner(): CartUIModel {
    return CartMapper.toCartUIModel(cartRepository.getCart())
}

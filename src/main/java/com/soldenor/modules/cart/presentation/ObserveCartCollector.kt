/*
 * Shows each observed cart in cartSummary, then, if its item list is empty, also shows a not-found
 * error keyed by StringKeys.noItems.
 */
package com.soldenor.modules.cart.presentation

import com.soldenor.core.data.model.CustomException
import theme.StringKeys
import cart.uimodel.CartUIModel

internal suspend fun CartViewModel.observeCartCollector(value: CartUIModel) {
    cartSummary.showData(value)
    if (value.items.isEmpty()) {
        cartSummary.showError(
            CustomException.notFound(StringKeys.noItems),
            false
        )
    }
}

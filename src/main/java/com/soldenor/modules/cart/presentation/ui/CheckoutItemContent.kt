/*
 * Adds one checkout row per cart item to a lazy list scope, each drawn as a QuantityLine with 16dp
 * horizontal and 8dp vertical padding.
 */
package com.soldenor.modules.cart.presentation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cart.uimodel.CartItemUIModel

// One full-width row per cart item in the checkout list.
internal fun LazyListScope.checkoutItemContent(itemsList: List<CartItemUIModel>) {
    // No key is passed, so rows are tracked by position; an empty list adds no rows.
    items(itemsList) { item ->
        QuantityLine(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            item
        )
    }
}

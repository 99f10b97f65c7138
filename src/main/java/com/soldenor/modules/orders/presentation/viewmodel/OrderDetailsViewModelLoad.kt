package com.soldenor.modules.orders.presentation.viewmodel

import com.obberex.core.extensions.runWithState

/**
 * Loads the order details into the screen state.
 */
internal suspend fun OrderDetailsViewModel.loadOrderDetailsState(orderId: String) {
    // The details are not returned; runWithState is given state to hold them.
    runWithState({ loadOrderDetails(orderId) }, state)
}

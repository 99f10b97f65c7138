/*
 * Shows the items of one order. It gets OrdersViewModel from Koin, asks it to load the given
 * orderID, and collects orderDetails.uiModel as state. Each new state recomposes the list of item
 * cards inside a titled scaffold, whose back action calls onFinish.
 */
package com.soldenor.modules.orders.list.presentation.view

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.orders.dispatch.OrderItemCard
import app.orders.domain.OrderDetailItem
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose as TitledScaffold
import com.soldenor.modules.orders.list.presentation.OrdersViewModel
import org.koin.androidx.compose.koinViewModel
import theme.LocalizedStrings

@Composable
fun OrderDetailsScreen(orderID: String, onFinish: () -> Unit) {
    val viewModel: OrdersViewModel = koinViewModel()
    val uiModel by viewModel.orderDetails.uiModel.collectAsState()

    // Loads the order once, on first composition
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so recomposing with a different orderID does not reload the
        // order.
        viewModel.loadOrderDetails(orderID)
    }
    TitledScaffold(title = LocalizedStrings.strings.myOrders, onBack = onFinish) {
        LazyColumn {
            // Each item is cast to OrderDetailItem, and any other item type throws a
            // ClassCastException here.
            items(uiModel.data.items) { item ->
                OrderItemCard(item as OrderDetailItem)
            }
        }
    }
}

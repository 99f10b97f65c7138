package app.orders.dispatch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.orders.domain.OrderSummary
import app.orders.domain.Ticket
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SmallText
import com.soldenor.modules.orders.list.presentation.OrdersViewModel
import theme.DominantLabel
import theme.LinkBlue
import theme.LocalizedStrings

/*
 * The bodies of the two orders screens (OrderListScreen, OrderEmptyScreen), written from those
 * callers: a paged list of the view model's orders (kind 0 of OrdersListBoolAction, the page call)
 * or of its purchased tickets (kind 1), as the tickets list's own lambda (SwitchingComposeLambda
 * kind 3) pages them.
 */

/** The user's orders, newest first; each card opens the order's details. */
@Composable
fun OrderListContent(viewModel: OrdersViewModel, onOrderClick: (OrderSummary) -> Unit) {
    val onPageCalled = remember(viewModel) { OrdersListBoolAction(viewModel, 0) }
    VerticalListScreen(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        state = viewModel.orders,
        hasNext = viewModel.repository.hasNextOrdersPage,
        itemContent = { order ->
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                MessageText(text = LocalizedStrings.strings.orderPrefix + order.id, color = DominantLabel)
                MessageText(text = order.price, color = LinkBlue)
                SmallText(text = order.status.value)
                OrderStatusLabel(order.status)
                OrderDetailsCard(Modifier.fillMaxWidth(), order, onOrderClick)
            }
        },
        onPageCalled = { onPageCalled.invoke(it) },
    )
}

/** The user's purchased tickets, one purchase a row with its tickets. */
@Composable
fun EmptyContent(viewModel: OrdersViewModel) {
    val onPageCalled = remember(viewModel) { OrdersListBoolAction(viewModel, 1) }
    VerticalListScreen(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        state = viewModel.userTickets,
        hasNext = viewModel.repository.hasNextTicketsPage,
        itemContent = { purchase: Ticket ->
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                purchase.items.forEach { ticket -> MessageText(text = "${ticket.title} x${ticket.quantity}", color = DominantLabel) }
                MessageText(text = purchase.total.toString(), color = LinkBlue)
            }
        },
        onPageCalled = { onPageCalled.invoke(it) },
    )
}

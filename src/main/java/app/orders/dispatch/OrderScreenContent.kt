/*
 * Composables for the orders feature: a summary header, an item card, a details card, a status
 * label with an empty body, and two screens. Data comes in only through parameters, and user
 * actions go out only through callbacks such as onViewDetails, onOrderClick and onBackPress. None
 * of these composables hold state of their own. Each of the two screens takes OrdersViewModel from
 * Koin and places its content inside the shared toolbar scaffold under the given title and back
 * handler. The two screens differ in their title, in which content composable receives the view
 * model, and in whether an order-click callback is passed on.
 */
package app.orders.dispatch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose as ScreenScaffold
import com.soldenor.modules.base.presentation.view.ui.SmallText as SmallLabel
import com.soldenor.modules.orders.list.data.model.OrderStatus
import com.soldenor.modules.orders.list.presentation.OrdersViewModel
import androidx.compose.material3.HorizontalDivider
import containers.LinearLayout
import icons.orderIcon
import components.AppIcon as IconImage
import app.orders.domain.OrderDetailItem as OrderItemModel
import app.orders.domain.OrderSummary as OrderModel
import models.OrderSummaryModel
import org.koin.compose.koinInject
import strings.OrderStrings
import theme.DominantLabel
import theme.LinkBlue

/**
 * Order summary header: icon and name, a divider, then the order value and the order number.
 */
@Composable
fun OrderSummary(modifier: Modifier = Modifier, model: OrderSummaryModel) {
    // The caller's modifier comes first in the chain, so anything it sets is applied before
    // fillMaxWidth.
    Box(modifier = modifier.fillMaxWidth()) {
        Column {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconImage(icon = orderIcon())

                    // This spacer leaves a fixed 4dp gap between the order icon and the name.
                    Spacer(Modifier.width(4.dp))

                    // Name takes the remaining width, limited to two lines
                    MessageText(text = model.name, modifier = Modifier.weight(1f), color = DominantLabel, maxLines = 2)
                }
            }

            Spacer(Modifier.height(10.dp))

            // The divider sits outside the padded inner column, so it runs the full width with no
            // 16dp inset.
            HorizontalDivider(Modifier.fillMaxWidth())

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight of 1f makes this inner row take all the width of the outer row, so
                // SpaceBetween has nothing else to spread.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only a value strictly above zero is shown with the IQD suffix. Zero,
                    // negative values and NaN all show NO_VALUE instead.
                    val orderValue = if (model.orderValue > 0f) {
                        "${model.orderValue} ${OrderStrings.IQD}"
                    } else {
                        OrderStrings.NO_VALUE
                    }
                    MessageText(text = orderValue, color = LinkBlue)

                    // This weighted spacer absorbs the free width and pushes the order-number
                    // label and the number to the right edge.
                    Spacer(Modifier.weight(1f))

                    SmallLabel(text = OrderStrings.ORDER_NUMBER + ":")

                    Spacer(Modifier.width(4.dp))

                    SmallLabel(text = model.orderNumber)
                }
            }
        }
    }
}

/**
 * Single order item card.
 */
@Composable
fun OrderItemCard(item: OrderItemModel) {
    // The card fills the width and has an 8dp rounded shape on a background of the primary colour
    // at 5% alpha.
    LinearLayout(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        RoundedCornerShape(8.dp),
        MaterialTheme.colorScheme.primary.copy(alpha = 0.05f),
        0
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            MessageText(text = item.product.title, modifier = Modifier.fillMaxWidth(), color = DominantLabel)

            // Price and quantity are shown as bare values with no label. The quantity is turned
            // into text with toString.
            SmallLabel(text = item.price)

            SmallLabel(text = item.quantity.toString())
        }
    }
}

/**
 * Card that lets the user open the details of an order.
 */
@Composable
fun OrderDetailsCard(
    modifier: Modifier,
    order: OrderModel,
    onViewDetails: (OrderModel) -> Unit
) {
    // Unlike the item card, this card uses the caller's modifier unchanged, so its width and
    // padding depend on the caller.
    LinearLayout(
        modifier,
        RoundedCornerShape(16.dp),
        MaterialTheme.colorScheme.primary.copy(alpha = 0.05f),
        0
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The click passes back the same order this card was composed with.
            TextButton(onClick = { onViewDetails(order) }) {
                SmallLabel(text = OrderStrings.VIEW_DETAILS)
            }
        }
    }
}

/**
 * Order status label; currently renders nothing.
 */
@Composable
fun OrderStatusLabel(status: OrderStatus) {
}

/**
 * Full order list screen backed by the injected [OrdersViewModel].
 */
@Composable
fun OrderListScreen(
    onBackPress: () -> Unit,
    onOrderClick: (OrderModel) -> Unit
) {
    // The view model is resolved from Koin here rather than taken as a parameter, so callers
    // supply only navigation callbacks.
    val viewModel: OrdersViewModel = koinInject()
    ScreenScaffold(
        title = OrderStrings.ORDERS_LIST_TITLE,
        onBackPress = onBackPress
    ) {
        // Order clicks go to the list content, while back presses are handled by the scaffold.
        OrderListContent(
            viewModel = viewModel,
            onOrderClick = onOrderClick
        )
    }
}

/**
 * Second orders screen backed by the injected [OrdersViewModel].
 */
@Composable
fun OrderEmptyScreen(onBackPress: () -> Unit) {
    val viewModel: OrdersViewModel = koinInject()
    ScreenScaffold(
        title = OrderStrings.ORDERS_EMPTY_TITLE,
        onBackPress = onBackPress
    ) {
        // This screen passes only the view model to its content, and no order-click callback is
        // given.
        EmptyContent(viewModel = viewModel)
    }
}

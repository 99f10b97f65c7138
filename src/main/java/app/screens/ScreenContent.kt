/*
 * Renders one item of a screen or list, with the layout picked once by the integer given at
 * construction. invoke casts the untyped item to the type that index expects, hands it to the
 * matching item or screen composable, and sends taps back through onAction. Card rows pass the
 * tapped model itself to onAction. The two padding-driven cases instead pass onAction straight
 * down to a whole screen.
 */
package app.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.EventsMainContent
import app.content.NotificationItem
import app.extensions.clickableItem
import app.invoices.InvoiceItem
import app.model.content.EventItemUIModel
import app.orders.data.OrderEntity
import app.orders.orderItemCard
import app.reports.ReportItem
import app.theme.BackgroundColor
import app.theme.CardColor
import app.theme.StrokeColor
import app.ui.cardBackground
import com.soldenor.BottomBarPadding
import com.soldenor.modules.chat.list.presentation.view.ChatItem
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.community.applications.presentation.view.ApplicationItem
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel
import com.soldenor.modules.invoices.presentation.InvoiceEntity
import com.soldenor.modules.notifications.presentation.uimodel.NotificationUI
import com.soldenor.modules.reports.assessment.data.AssessmentResponse
import com.soldenor.modules.reports.assessment.presentation.view.ChildAssessmentItem
import com.soldenor.modules.reports.details.presentation.uimodel.ReportUI
import com.soldenor.modules.reports.events.list.presentation.view.EventItem
import com.soldenor.modules.reports.events.list.presentation.view.EventsScreen

/**
 * caseIndex decides both which composable is drawn and which type each item must have. An item of
 * any other type makes the cast throw ClassCastException.
 */
class ScreenContent(
    val caseIndex: Int,
    val onAction: (Any?) -> Unit
) {

    @Composable
    fun invoke(item: Any) = when (caseIndex) {
        // An assessment row: the clickable sits outside the card modifier, so the whole card
        // reacts to taps.
        0 -> {
            val obj = item as AssessmentResponse
            val modifier = cardBackground(10.dp, 10.dp, CardColor, Modifier.fillMaxWidth().padding(10.dp, 5.dp))
            ChildAssessmentItem(modifier.clickable { onAction(obj) }, obj)
        }

        1 -> {
            // Here the item is the padding supplied by an enclosing layout, not a data model.
            val paddingValues = item as PaddingValues
            // Only the top inset is taken from the incoming padding; the bottom always uses
            // BottomBarPadding, whatever the incoming bottom value is.
            Box(
                Modifier.background(BackgroundColor)
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding(), bottom = BottomBarPadding)
            ) {
                EventsMainContent(Modifier.fillMaxSize(), onAction)
            }
        }

        // The notification item receives onAction itself and decides on its own what it passes
        // back.
        2 -> NotificationItem(
            cardBackground(10.dp, 10.dp, CardColor, Modifier.fillMaxWidth().padding(10.dp, 5.dp)),
            item as NotificationUI,
            onAction
        )

        // Cases 3 and 5 draw the same ReportItem and differ only in the final flag, false here and
        // true in case 5.
        3 -> {
            val obj2 = item as ReportUI
            val modifier = cardBackground(10.dp, 10.dp, CardColor, Modifier.fillMaxWidth().padding(10.dp, 5.dp))
            ReportItem(modifier.clickableItem(true) { onAction(obj2) }, obj2, false)
        }

        4 -> {
            // Orders get plain 16.dp by 8.dp padding and no cardBackground, unlike the other rows.
            val order = item as OrderEntity
            orderItemCard(Modifier.fillMaxWidth().padding(16.dp, 8.dp), order, { onAction(order) })
        }

        5 -> {
            val obj3 = item as ReportUI
            val modifier = cardBackground(10.dp, 10.dp, CardColor, Modifier.fillMaxWidth().padding(10.dp, 5.dp))
            ReportItem(modifier.clickableItem(true) { onAction(obj3) }, obj3, true)
        }

        6 -> {
            // The full incoming padding is applied on every side, then a further 16.dp is added
            // horizontally.
            val paddingValues = item as PaddingValues
            EventsScreen(
                Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 16.dp),
                onAction
            )
        }

        7 -> {
            val event = item as EventItemUIModel
            // Modifiers run outside-in: the 5.dp vertical gap lies outside the border yet stays
            // clickable, and the trailing 12.dp padding sits inside the border.
            val modifier = Modifier.clickableItem(true) { onAction(event) }
                .fillMaxWidth()
                .padding(vertical = 5.dp)
            val stroke = BorderStroke(1.dp, StrokeColor)
            EventItem(
                modifier.then(
                    Modifier.border(stroke.width, stroke.brush, RoundedCornerShape(12.dp))
                        .background(CardColor, RoundedCornerShape(12.dp))
                ).padding(12.dp),
                event
            )
        }

        8 -> {
            val model = item as ChatUIModel
            // Clickable comes before the padding, so the padded area also responds to taps.
            ChatItem(
                Modifier.fillMaxWidth().clickableItem(true) { onAction(model) }.padding(16.dp, 10.dp),
                model
            )
        }

        9 -> {
            val model = item as ApplicationUiModel
            val modifier = cardBackground(10.dp, 10.dp, CardColor, Modifier.fillMaxWidth().padding(10.dp, 5.dp))
            ApplicationItem(modifier.clickable { onAction(model) }, model)
        }

        else -> {
            // Any caseIndex outside 0 to 9, negatives included, falls through to this invoice row.
            val entity = item as InvoiceEntity
            val modifier = cardBackground(10.dp, 10.dp, CardColor, Modifier.fillMaxSize().padding(vertical = 5.dp))
            InvoiceItem(modifier.clickable { onAction(entity) }, entity)
        }
    }
}

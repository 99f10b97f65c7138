/*
 * Shows a paginated list of events inside a titled scaffold and draws each event as a card.
 * EventsScreen hands off to EventsMainContent, which gets a CMCountViewModel from Koin, starts its
 * count load once, and places EventsListContent in a TitledScaffold. EventsListContent gets
 * EventsViewModel from Koin and gives its events, refresh and next-page loading to
 * PaginatedListContent. Each item is rendered by EventItem, and taps are routed to onEventClick.
 * EventItem stacks an image, title, optional subtitle, attendees and an info chip, then overlays a
 * date or ended badge.
 */
package com.soldenor.modules.reports.events.list.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import avatars.AvatarStack
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.extensions.TitledScaffold
import com.soldenor.core.presentation.view.ui.PaginatedListContent
import com.soldenor.modules.base.presentation.view.ui.HeadlineText
import com.soldenor.modules.base.presentation.view.ui.LabelText
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SmallText
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import events.EventModel
import images.NetworkImage
import images.ResourceImage
import kotlinx.coroutines.flow.MutableSharedFlow
import localization.appStrings
import org.koin.compose.koinInject
import resources.AppDrawables
import theme.AppColors

// ───────────────────────────────────────────────
//  Screen Entry Points
// ───────────────────────────────────────────────

@Composable
fun EventsScreen(
    onFinish: () -> Unit,
    onEventClick: (EventModel) -> Unit
) {
    // The callbacks are passed in the order EventsMainContent declares them, click handler first,
    // which reverses this function's own order.
    EventsMainContent(onEventClick, onFinish)
}

@Composable
fun EventsMainContent(
    onEventClick: (EventModel) -> Unit,
    onFinish: () -> Unit,
) {
    // Resolved from the Koin graph rather than passed in by the caller.
    val countViewModel: CMCountViewModel = koinInject()
    // The constant key launches the effect once when this composable enters composition, so
    // recompositions do not reload the count; it runs again only after leaving and re-entering
    // composition.
    LaunchedEffect(true) {
        countViewModel.loadCount()
    }
    TitledScaffold(appStrings.eventsTitle, onFinish) {
        EventsListContent(Modifier.fillMaxSize(), onEventClick)
    }
}

// ───────────────────────────────────────────────
//  Event List
// ───────────────────────────────────────────────

@Composable
fun EventsListContent(
    modifier: Modifier,
    onEventClick: (EventModel) -> Unit,
) {
    // Events, refresh and paging all go through this one view model, so the list and its reload
    // actions share its state.
    val viewModel: EventsViewModel = koinInject()
    // Arguments are positional: the event source, a new MutableSharedFlow, a flag, the list text
    // and image, null, an item renderer that wraps each EventModel in a clickable EventItem
    // forwarding it to onEventClick, the refresh action, and a loader that passes its argument to
    // loadNextPage.
    PaginatedListContent(
        modifier,
        viewModel.events,
        MutableSharedFlow(),
        false,
        appStrings.eventsListText,
        AppDrawables.eventsListImage,
        null,
        { event: EventModel ->
            EventItem(
                modifier = Modifier.clickable { onEventClick(event) },
                event = event
            )
        },
        { viewModel.refresh() },
        { viewModel.loadNextPage(it) },
    )
}

// ───────────────────────────────────────────────
//  Single Event Card
// ───────────────────────────────────────────────

@Composable
fun EventItem(
    modifier: Modifier,
    event: EventModel,
) {
    // The Box lets the badge drawn after the Column overlap the card's top-start corner, over the
    // image.
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The height uses integer math, so a 360 dp wide screen gives (360 - 28) * 40 / 100 =
            // 13280 / 100 = 132 dp with the fraction dropped; the image is clipped to 12 dp
            // corners over a placeholder background and cropped to fill.
            val imageModifier = Modifier.fillMaxWidth()
            // Image height is 40% of the screen width without the horizontal margins
            NetworkImage(
                imageModifier
                    .then(imageModifier.height(((LocalConfiguration.current.screenWidthDp - 28) * 40 / 100).dp))
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.imagePlaceholder),
                event.imageUrl,
                ContentScale.Crop,
            )
            Spacer(modifier = Modifier.height(10.dp))
            MessageText(
                modifier = Modifier.fillMaxWidth(),
                text = event.title,
                textAlign = TextAlign.Start,
                maxLines = 1,
            )

            // Copied to a local so the null check smart-casts it to String; a null or empty
            // subtitle hides the whole row together with its 8 dp gap.
            val subtitle = event.subtitle
            if (!subtitle.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    ResourceImage(resource = AppDrawables.subtitleIcon)
                    Spacer(modifier = Modifier.width(4.dp))
                    LabelText(
                        text = subtitle,
                        textAlign = TextAlign.Start,
                        color = AppColors.secondaryText,
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null attendeesCount is passed to AvatarStack as 0.
                AvatarStack(event.attendees, event.attendeesCount ?: 0, 0.dp, 0.dp)
                // The label depends on the attendees list being non-empty, not on attendeesCount.
                if (event.attendees.isNotEmpty()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    SmallText(
                        text = appStrings.attendeesLabel,
                        color = AppColors.secondaryText,
                    )
                }
                // The weighted spacer takes the leftover width and pushes the info chip to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))
                // Padding applied after the background sits inside the chip's rounded 10 dp shape.
                Row(
                    modifier = Modifier
                        .background(AppColors.chipBackground, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val infoValue = event.infoValue
                    // The label appears only with a real value, but the 4 dp spacer is always
                    // placed, so the placeholder text still follows a 4 dp gap.
                    if (!infoValue.isNullOrEmpty()) {
                        LabelText(
                            text = appStrings.infoLabel,
                            color = AppColors.chipText,
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    MessageText(
                        text = if (!infoValue.isNullOrEmpty()) infoValue else appStrings.infoPlaceholder,
                        color = AppColors.chipText,
                    )
                }
            }
        }

        // Exactly one badge is drawn in the same top-start spot: running events show day and
        // month, and ended events show the ended label. In each, the first 10 dp padding offsets
        // the badge from the card edge and the second sits inside its background.
        if (!event.isEnded) {
            // Date badge
            Column(
                modifier = Modifier
                    .padding(10.dp)
                    .align(Alignment.TopStart)
                    .background(AppColors.dateBadgeBackground, RoundedCornerShape(10.dp))
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HeadlineText(text = event.dateDay)
                Spacer(modifier = Modifier.height(4.dp))
                SmallText(
                    text = event.dateMonth,
                    color = AppColors.dateBadgeText,
                )
            }
        } else {
            Column(
                modifier = Modifier
                    .padding(10.dp)
                    .align(Alignment.TopStart)
                    .background(AppColors.endedBadgeBackground, RoundedCornerShape(10.dp))
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SmallText(
                    text = appStrings.endedLabel,
                    color = AppColors.endedBadgeText,
                )
            }
        }
    }
}

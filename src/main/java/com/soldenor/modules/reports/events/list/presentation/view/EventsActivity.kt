/*
 * Renders a screen that lists events as image cards and passes a tapped event back to the caller.
 * EventsScreenActivity creates a component context and provides it to EventsMainContent. It also
 * sends system back presses to onFinish. EventsMainContent marks event notifications as read and
 * sets up a toolbar and body. EventsScreen gets EventsViewModel from Koin, hands its events flow
 * to VerticalListScreen, and calls requestEvents when that list asks for a page. EventIem draws
 * one card.
 */
package com.soldenor.modules.reports.events.list.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.flowOf
import org.koin.androidx.compose.koinViewModel

import colors.AppColors

import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.R
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.reports.events.list.data.model.EventEntity
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel

import dates.formatDate

@Composable
fun EventsScreenActivity(
    mNotificationsCount: CMCountViewModel,
    onFinish: () -> Unit,
    onEventClick: (EventEntity) -> Unit
) {
    // remember keeps a single DefaultComponentContext, built on a new LifecycleRegistry, across
    // recompositions, so the content below does not get a new context each time it recomposes.
    val componentContext = remember {
        DefaultComponentContext(
            LifecycleRegistry()
        )
    }

    ProvideComponentContext(componentContext = componentContext) {
        EventsMainContent(
            mNotificationsCount = mNotificationsCount,
            onEventClick = onEventClick,
            onFinish = onFinish,
        )
        // While this is composed, BackHandler consumes the system back press and calls onFinish.
        // The toolbar hides its own back button (showBack = false), so this is how back reaches
        // onFinish here.
        BackHandler {
            onFinish()
        }
    }
}

@Composable
fun EventsMainContent(
    mNotificationsCount: CMCountViewModel,
    onEventClick: (EventEntity) -> Unit,
    onFinish: () -> Unit
) {
    // This call sits directly in the composable body, so it runs each time EventsMainContent
    // composes, not just once. It passes the raw value of the EVENT notification type.
    mNotificationsCount.markScreenMessagesRead(NotificationType.EVENT.value)
    Column(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                SoldeNorToolBarCompose(
                    modifier = Modifier.background(AppColors.primary),
                    title = LocalStringResources.current.eventsTitle,
                    showBack = false,
                    onBackClick = onFinish
                )
            }
        ) {
            // Only the top inset from the Scaffold's inner padding is applied, which keeps the
            // list below the toolbar while letting it extend to the bottom edge.
            Box(
                modifier = Modifier
                    .background(AppColors.screenBackground)
                    .fillMaxSize()
                    .padding(top = it.calculateTopPadding())
            ) {
                EventsScreen(Modifier.fillMaxSize(), onEventClick)
            }
        }
    }

}

@Composable
fun EventsScreen(modifier: Modifier, onEventClick: (EventEntity) -> Unit) {
    // koinViewModel returns the ViewModel tied to the current ViewModelStoreOwner, so
    // recompositions reuse the same EventsViewModel and its events flow.
    val vm = koinViewModel<EventsViewModel>()
    val eventsFlow = vm.events
    // hasNext is a flow that emits only false. Each item becomes a 200 dp card with 10 dp side
    // padding and a rounded background, and tapping it hands that event to onEventClick.
    VerticalListScreen(
        modifier = modifier,
        state = eventsFlow,
        hasNext = flowOf(false),
        itemContent = { ev ->
            EventIem(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .background(AppColors.primary, RoundedCornerShape(10.dp))
                .height(200.dp)
                .clickable(onClick = {
                    onEventClick(ev)
                }), event = ev)
        },
        onPageCalled = { vm.requestEvents() },

        )

}


@Composable
fun EventIem(modifier: Modifier, event: EventEntity) {
    Box(modifier = modifier) {
        // Only the first image is used. With an empty list, image is null, so InstaImage gets a
        // null url, ContentScale.FillHeight, and the placeholder drawable. Otherwise the image is
        // cropped to fill the card.
        val image = event.image.firstOrNull()
        InstaImage(url = image, modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp)),
            contentScale = if (image == null) ContentScale.FillHeight else ContentScale.Crop,
            defaultImage = R.drawable.ic_event_placeholder)

        // Gradient overlay drawn above the image
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            AppColors.overlayShade1,
                            AppColors.overlayShade2,
                            AppColors.overlayShade3,
                            AppColors.overlayShade4,
                            AppColors.overlayShade5,
                            AppColors.overlayShade6
                        )
                    ),
                    shape = RoundedCornerShape(10.dp)
                )
        )

        // The text column is aligned to the bottom of the card, so the title, city and date sit
        // over the lower part of the gradient overlay.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .align(Alignment.BottomCenter)
        ) {
            TitleText(
                modifier = Modifier.fillMaxWidth(),
                text = event.title,
                color = AppColors.primary,
                textAlign = TextAlign.Start,
                maxLines = 2
            )
            // The city line is shown only when the event has a city and that city's name is not
            // null. Otherwise the date follows the title directly.
            val cityName = event.city?.name
            if (cityName != null) {
                BodyText(
                    modifier = Modifier.fillMaxWidth(),
                    text = cityName,
                    textAlign = TextAlign.Start,
                    color = AppColors.primary,
                    maxLines = 2
                )
            }
            // The start date is shown as text produced by formatDate, capped at two lines like the
            // other text.
            BodyText(
                modifier = Modifier.fillMaxWidth(),
                text = formatDate(event.startDate),
                textAlign = TextAlign.Start,
                color = AppColors.primary,
                maxLines = 2
            )
        }
    }

}

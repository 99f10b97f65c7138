/*
 * Composables for one event's screens. EventGalleryFlow renames its callbacks and passes them to
 * EventGalleryNavigation. That function resolves four view models from Koin and gives them, with
 * the callbacks, to NavHostContent to build a navigation graph that starts at EventDetailsRoute.
 * EventImageHeader draws a swipeable photo header, or a placeholder, under a back button and a
 * date or highlight badge. EventInfoScreen asks EventsViewModel to load the event once, shows its
 * collected state and writes video choices back into that same state.
 */
package com.soldenor.modules.reports.events.details.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.soldenor.core.extensions.PlainScreen
import com.soldenor.core.extensions.TitledScreen
import com.soldenor.modules.base.presentation.uimodel.ErrorUIModel
import com.soldenor.modules.base.presentation.view.ui.BaseContainer
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.OptionsDialogComposable
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import com.soldenor.topInset
import components.BackIcon
import components.RemoteImage
import components.ResourceImage
import indicators.PagerIndicator
import theme.LocalizedStrings
import modifiers.clickableArea
import org.koin.compose.koinInject
import resources.Drawables
import routes.EventDetailsRoute
import theme.AppColors

/**
 * Hosts the event's navigation graph. The screens, routes and callback wiring all come from
 * NavHostContent, so this function only gathers what that builder needs.
 */
@Composable

fun EventGalleryNavigation(
    eventID: String,
    onGallerySelected: (GalleryUIModel) -> Unit,
    onHomeAction: (() -> Unit)?,
    onCartAction: (() -> Unit)?,
    onBackIconClick: () -> Unit
) {
    // Each view model is fetched from Koin during composition and used only as an argument to
    // NavHostContent below.
    val mGalleryViewModel = koinInject<GalleryViewModel>()
    val mEventsViewModel = koinInject<EventsViewModel>()
    val mBaseViewModel = koinInject<BaseViewModel>()
    val mCartViewModel = koinInject<CartViewModel>()
    // Remembered so the back stack survives recomposition instead of resetting to the start route.
    val navController = rememberNavController()
    // NavHostContent takes its arguments by position here, so this order must match its parameter
    // list. Reordering two arguments of the same type would still compile but swap their roles.
    NavHost(
        navController = navController,
        startDestination = EventDetailsRoute,
        builder = NavHostContent(
            mBaseViewModel,
            navController,
            mCartViewModel,
            onHomeAction,
            onCartAction,
            onBackIconClick,
            eventID,
            mEventsViewModel,
            onGallerySelected,
            mGalleryViewModel
        )
    )
}

/**
 * Entry point for the flow. onGalleryScreen becomes onGallerySelected and onFinish becomes the
 * back action, so leaving the start screen ends the flow.
 */
@Composable
fun EventGalleryFlow(
    eventID: String,
    onGalleryScreen: (
        GalleryUIModel,
    ) -> kotlin.Unit,
    onHomeAction: (() -> kotlin.Unit)?,
    onCartAction: (() -> kotlin.Unit)?,
    onFinish: () -> kotlin.Unit
) {

    EventGalleryNavigation(
        eventID = eventID,
        onGallerySelected = { onGalleryScreen(it) },
        onHomeAction = onHomeAction,
        onCartAction = onCartAction,
        onBackIconClick = onFinish
    )

}

/**
 * The header is a fixed 250dp box. It shows either the image pager or a placeholder, with a row of
 * controls overlaid on top.
 */
@Composable
fun EventImageHeader(
    modifier: Modifier,
    image: List<String>,
    day: String,
    month: String,
    isHighlighted: Boolean,
    onBackIconClick: () -> Unit
) {
    Box(modifier = modifier) {
        // The page count lambda reads image.size when the pager asks for it, so a list of 3 URLs
        // gives pages 0, 1 and 2.
        val pagerState = rememberPagerState(pageCount = { image.size })
        // Wrapping currentPage in derivedStateOf means readers recompose only when the page index
        // actually changes, not on every scroll offset update.
        val currentPage = remember {
            derivedStateOf { pagerState.currentPage }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(250.dp)
        ) {
            // An empty list shows the placeholder instead. This also keeps image[page] from being
            // read when there are no pages.
            if (image.isNotEmpty()) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize()
                ) { page ->
                    RemoteImage(url = image[page], modifier = Modifier.fillMaxSize())
                }
                // The indicator is aligned to the bottom centre of the 250dp box, so it sits over
                // the photos.
                PagerIndicator(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    pageCount = image.size,
                    currentPage = currentPage.value
                )
            } else {
                ResourceImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.placeholderColor),
                    resource = Drawables.eventPlaceholder,
                    contentScale = ContentScale.Crop
                )
            }

            // Back button on the left, date badge on the right, below the top inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 25.dp, end = 10.dp)
                    .padding(top = topInset),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click handler comes before size, so the tap area matches the 35dp circle.
                // The 8dp inner padding leaves 35 − 2×8 = 19dp for the icon.
                BackIcon(
                    modifier = Modifier
                        .clickableArea(true) { onBackIconClick() }
                        .size(35.dp)
                        .background(AppColors.accentColor, CircleShape)
                        .padding(8.dp)
                )
                // The weighted spacer takes the leftover width, which pushes the badge to the
                // right edge.
                Spacer(Modifier.weight(1f))
                // When isHighlighted is true, day and month are not shown; only the localized
                // highlight label appears.
                if (!isHighlighted) {
                    Column(
                        modifier = Modifier
                            .background(AppColors.dateBadgeColor, RoundedCornerShape(10.dp))
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        TitleText(text = day)
                        Spacer(Modifier.height(4.dp))
                        BodyText(text = month, color = AppColors.monthTextColor)
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .background(AppColors.highlightBadgeColor, RoundedCornerShape(10.dp))
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        BodyText(
                            text = LocalizedStrings.strings.highlightLabel,
                            color = AppColors.accentColor
                        )
                    }
                }
            }
        }
    }
}

/**
 * Loads and shows one event. Album, cart and back actions go to the caller, while video playback
 * is stored in the view model's state.
 */
@Composable
fun EventInfoScreen(
    eventID: String,
    mEventsViewModel: EventsViewModel,
    onBackIconClick: () -> Unit,
    navigateToCartScreen: () -> Unit,
    seeAllAlbums: () -> Unit,
    addAlbum: () -> Unit,
    onViewAlbum: (GalleryUIModel) -> Unit,
) {
    // Collecting the flow as state recomposes this screen on every new details value, and the
    // onPlayVideo lambda reads that latest value.
    val eventDetailsUIModel by mEventsViewModel.eventDetails.uiModel.collectAsState()
    // The constant key runs the load once when this screen enters composition. A later change of
    // eventID while it stays on screen does not restart it.
    LaunchedEffect(true) {
        mEventsViewModel.getEventDetail(eventID)
    }

    // When a video is played, the current state is copied with url, poster and logo set as
    // playVideo, videoImage and videoLogo, then sent back through updateEventDetails. The callback
    // passes logo first, then poster, then url.
    PlainScreen(
        onBackIconClick = onBackIconClick,
        content = {
            EventInfoCompose(
                modifier = Modifier.Companion.fillMaxSize(),
                eventDetailsState = eventDetailsUIModel,
                onPlayVideo = { logo, poster, url ->
                    mEventsViewModel.updateEventDetails(
                        eventDetailsState = eventDetailsUIModel.copy(
                            playVideo = url,
                            videoImage = poster,
                            videoLogo = logo
                        )
                    )
                },
                navigateToCartScreen = navigateToCartScreen,
                seeAllAlbums = {
                    seeAllAlbums()
                },
                onAddAlbum = { addAlbum() },
                onViewAlbum = onViewAlbum
            )
        })
}

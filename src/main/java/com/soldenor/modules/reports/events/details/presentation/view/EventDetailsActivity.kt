/*
 * Builds an event details screen in Compose: a backdrop whose back layer shows a swipeable header
 * of event images, and whose front layer holds a three-tab bar that drives a Decompose child stack
 * of details, albums and posts screens. EventDetailsScreenActivity wraps the content in a
 * component context with its own lifecycle registry and sends system back to onFinish. Tab taps
 * replace the current stack entry instead of pushing one. The child that the stack renders writes
 * screenState and selectorCondition back out, and the outer layout reads them to decide whether to
 * overlay a bottom bar with a child picker and the attend button.
 */
package com.soldenor.modules.reports.events.details.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import colors.AppColors
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.R
import com.soldenor.core.extensions.ChildStack
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBar
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.home.parent.presentation.view.ChildSelectionDialog
import com.soldenor.modules.home.parent.presentation.view.ChildSelectionNameView
import com.soldenor.modules.home.parent.presentation.view.fragment.PostsScreen
import com.soldenor.modules.reports.events.list.data.model.EventEntity
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import com.soldenor.modules.splash.presentation.view.ui.ImageSliderCompose
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import kotlinx.coroutines.launch
import logging.DebugLog
import mappers.toVideoPlayerModels
import posts.PostsSource

/**
 * Lays out the backdrop, the tabbed child stack, the child selection dialog and the bottom
 * attendance bar for one event, and forwards navigation out through the callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EventDetailsMainContent(
    event: EventEntity,
    onGallerySelected: (GalleryUIModel) -> Unit,
    onVideosClick: (List<VideoPlayerUIModel>) -> Unit,
    onNurseryClick: (String) -> Unit,
    onBackIconClick: () -> Unit
) {
    // Each viewModel call returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recomposition reuses the same EventsViewModel, AppInfoViewModel and GalleryViewModel.
    val viewModel = viewModel<EventsViewModel>()
    val appInfoViewModel = viewModel<AppInfoViewModel>()
    val galleryViewModel = viewModel<GalleryViewModel>()
    // Collected flows recompose this function whenever the details model, the selected student,
    // the student list or the attendance model changes.
    val uiState by viewModel.details.uiModel.collectAsState()
    val studentEntity by appInfoViewModel.studentState.collectAsState()
    val students by appInfoViewModel.studentsState.collectAsState()
    val statusUIModel by viewModel.attendance.uiModel.collectAsState()
    // Holds the screen most recently composed by the stack, and keys both the header and the child
    // content so their remembered state resets when the screen changes.
    var screenState by remember {
        mutableStateOf<EventDetailsScreens>(EventDetailsScreens.InfoScreenView)
    }
    // Remembered so a single navigation source feeds ChildStack across recompositions; the tab
    // callback sends its commands through it.
    var stack = remember { StackNavigation<EventDetailsScreens>() }
    val configuration = LocalConfiguration.current

    // Screen height in dp, used to size the dialog at 70 percent; for example, an 800dp screen
    // gives a 560dp dialog.
    val screenHeightDp = configuration.screenHeightDp.toFloat()

    // Starts Revealed so the image header is visible on entry; with peekHeight 0 the front layer
    // can cover it fully when concealed.
    val state = rememberBackdropScaffoldState(BackdropValue.Revealed)

    // True only while the info screen is the composed child, and set from inside the stack
    // content; it gates the bottom attendance bar.
    var selectorCondition by remember {
        mutableStateOf(false)
    }
    // Set by tapping the child name view and cleared by either dialog callback.
    var isDialogVisible by remember { mutableStateOf(false) }

    // The Scaffold's padding values are applied to the inner content column, not to the backdrop
    // itself.
    Scaffold { paddingValues ->
        DebugLog.log("AppDebug event padding $paddingValues")
        Box(Modifier.fillMaxSize()) {
            BackdropScaffold(
                appBar = {},
                backLayerContent = {
                    key(screenState) {
                        // Inside key(screenState), switching tabs discards the header's remembered
                        // pager state, so the image pager returns to the first page.
                        EventHeader(event.image, onBackIconClick)
                    }
                },
                frontLayerContent = {
                    Column(Modifier.fillMaxSize()) {
                        // The order of this list must match the index mapping in the tab callback
                        // below.
                        val tabs = listOf(
                            LocalStringResources.current.detailsTitle,
                            LocalStringResources.current.albumsTitle,
                            LocalStringResources.current.postsTitle
                        )

                        // Tab index: 0 details, 1 images, 2 posts
                        AppTabBar(
                            Modifier
                                .padding(vertical = 5.dp)
                                .fillMaxWidth(),
                            listState = rememberLazyListState(),
                            appTabs = tabs
                        ) { index ->
                            when (index) {
                                // replaceCurrent swaps the top entry instead of pushing, so the
                                // stack stays one entry deep and back does not step through
                                // earlier tabs.
                                0 -> stack.replaceCurrent(EventDetailsScreens.InfoScreenView)
                                1 -> stack.replaceCurrent(EventDetailsScreens.ImagesScreenView)
                                // The posts screen carries the event id so PostsScreen can load
                                // posts for this event through PostsSource.Event.
                                2 -> stack.replaceCurrent(EventDetailsScreens.PostsScreenView(event.id))
                            }
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    top = paddingValues.calculateTopPadding(),
                                    bottom = paddingValues.calculateBottomPadding() + 10.dp
                                ),
                            verticalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            // Takes the column's remaining height with weight, and hosts both the
                            // stack and the dialog so the dialog is drawn over the current tab.
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                            ) {
                                // Starts on the info screen and cross-fades between children when
                                // the tab callback replaces the current entry.
                                ChildStack(
                                    source = stack,
                                    initialStack = { listOf(EventDetailsScreens.InfoScreenView) },
                                    modifier = Modifier,
                                    animation = stackAnimation(fade()),
                                ) { screen ->
                                    screenState = screen
                                    // Writing screenState here and keying on it ties the child's
                                    // remembered state to the current screen type, so returning to
                                    // a tab builds it fresh.
                                    key(screenState) {
                                        // Only the info screen enables the bottom bar, so the
                                        // attend button never overlays albums or posts.
                                        selectorCondition =
                                            (screen is EventDetailsScreens.InfoScreenView)
                                        when (screen) {
                                            is EventDetailsScreens.InfoScreenView -> {
                                                // Shares this function's EventsViewModel and
                                                // AppInfoViewModel, so the details it loads feed the
                                                // uiState read by the bottom bar.
                                                EventDetailsFragment(event, viewModel, appInfoViewModel)
                                            }

                                            is EventDetailsScreens.ImagesScreenView -> {
                                                // The album screen gets the shared gallery model,
                                                // and an album tap is passed straight up through
                                                // onGallerySelected.
                                                EventAlbumsScreen(
                                                    event,
                                                    galleryViewModel,
                                                    onGallerySelected
                                                )
                                            }

                                            is EventDetailsScreens.PostsScreenView -> {
                                                // Header hidden because the tab bar already titles
                                                // the section; video taps convert the post into
                                                // player models before going up.
                                                PostsScreen(
                                                    Modifier.fillMaxSize(),
                                                    screen = PostsSource.Event(screen.id),
                                                    showHeader = false,
                                                    onNurseryClick = { nurseryID ->
                                                        onNurseryClick(nurseryID)
                                                    },
                                                    onVideoListener = { _, post ->
                                                        onVideosClick(post.toVideoPlayerModels())
                                                    },
                                                ) {}
                                            }
                                        }
                                    }
                                }
                                // Both callbacks only hide the dialog; the student choice itself
                                // goes through the dialog and not through this function.
                                if (isDialogVisible) {
                                    ChildSelectionDialog(
                                        Modifier
                                            .fillMaxWidth()
                                            .height((screenHeightDp * 70 / 100).dp),
                                        { isDialogVisible = false }
                                    ) { isDialogVisible = false }
                                }
                            }
                        }
                    }
                },
                scaffoldState = state,
                peekHeight = 0.dp,
                backLayerBackgroundColor = AppColors.backdropBackground,
                frontLayerShape = RoundedCornerShape(0.dp),
                frontLayerScrimColor = Color.Transparent,
            )
            // The bar shows only on the info tab, when a student is selected and the event details
            // have finished loading, so the button label and colours come from loaded data.
            if (selectorCondition && !studentEntity.isEmpty() && !uiState.loading) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .align(Alignment.BottomCenter),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The child picker appears only when there is more than one student; with one
                    // student, the button takes the full row.
                    if (students.size > 1) {
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(start = 10.dp)
                                .weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            ChildSelectionNameView(
                                Modifier.padding(horizontal = 10.dp),
                                LocalStringResources.current.childSelectionTitle,
                                appInfoViewModel,
                                {}
                            ) { isDialogVisible = true }
                        }
                    }
                    // Label and colours come from the details model, while the spinner follows the
                    // attendance model, so the button shows loading only during an attend request.
                    ActionButtonWithLoading(
                        Modifier.fillMaxHeight(),
                        uiState.data.name,
                        loading = statusUIModel.loading,
                        backgroundColor = uiState.data.color,
                        textColor = uiState.data.textColor,
                        elevation = 0
                    ) {
                        // Sends the attend request for this event on behalf of the currently
                        // selected student.
                        viewModel.attending(event.id, studentEntity.id)
                    }
                }
            }
        }
    }
}

/**
 * Shows a 250dp header: a pager of event images with a slider indicator when images exist,
 * otherwise a placeholder drawable, with a back icon drawn on top in both cases.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EventHeader(image: List<String>, onBackIconClick: () -> Unit) {
    val pagerState: PagerState =
        rememberPagerState()
    val coroutine = rememberCoroutineScope()
    // derivedStateOf re-reads currentPage and only recomposes readers when the page number
    // actually changes, not on every scroll offset.
    val pageIndex by remember { derivedStateOf { pagerState.currentPage } }
    Box(
        Modifier
            .fillMaxWidth()
            .height(250.dp)
    ) {
        if (image.isNotEmpty()) {
            // Page count follows the list size; each page loads its URL through InstaImage at full
            // size.
            HorizontalPager(pageCount = image.size, modifier = Modifier.fillMaxSize(), state = pagerState) { page ->
                InstaImage(
                    modifier = Modifier.fillMaxSize(), url = image[page]
                )
            }
            // The slider gets the page count and current index; a tap on it scrolls the pager
            // inside a coroutine, because animateScrollToPage is a suspend function.
            ImageSliderCompose(modifier = Modifier.align(Alignment.BottomCenter), image.size, pageIndex) {
                coroutine.launch {
                    pagerState.animateScrollToPage(it)
                }
            }
        } else
            Image(
                painter = painterResource(id = R.drawable.ic_event_placeholder),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        // Composed after the image so it draws above it; the 35dp circle background is applied
        // before the 8dp inner padding, which insets the icon inside the circle.
        BackIcon(
            modifier =
            Modifier
                .padding(start = 10.dp, top = 20.dp)
                .size(35.dp)
                .background(AppColors.iconBackground, CircleShape)
                .padding(8.dp)
                .align(Alignment.TopStart)
                .clickable { onBackIconClick() },
        )
    }
}

/**
 * Entry composable that supplies a Decompose component context, so ChildStack inside the main
 * content has a lifecycle to attach to, and sends every exit through onFinish.
 */
@Composable
fun EventDetailsScreenActivity(
    eventParam: EventEntity, onVideosClick: (List<VideoPlayerUIModel>) -> Unit,
    onNurseryClick: (String) -> Unit,
    onGalleryScreen: (GalleryUIModel) -> Unit,
    onFinish: () -> Unit
) {
    // A new LifecycleRegistry backs the DefaultComponentContext that ProvideComponentContext hands
    // down to the child stack.
    ProvideComponentContext(DefaultComponentContext(LifecycleRegistry())) {
        EventDetailsMainContent(
            eventParam,
            {
                // Only forwards the selected gallery model; the video, nursery and back callbacks
                // are passed through unchanged.
                onGalleryScreen.invoke(it)
            },
            onVideosClick,
            onNurseryClick,
            onFinish
        )

        // Takes over system back so it finishes the screen like the header's back icon, instead of
        // popping the one-entry child stack.
        BackHandler {
            onFinish.invoke()
        }
    }
}

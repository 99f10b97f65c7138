/*
 * Builds a profile screen for one community entry with Compose. NurseryDetailsHost routes system
 * back to the finish callback and hands off to NurseryDetailsMainContentV2. That function fetches
 * the details, collects view-model state and passes it into NurseryDetailsScaffold, which stacks a
 * collapsing header card, an actions slot and a tabs slot under a toolbar. One scroll behavior is
 * shared by the Scaffold's nested scroll and the card, so scrolling the content shrinks the
 * header. Local state set by tab callbacks opens a course sheet or a rating dialog over the
 * screen, and the request state shows a success or error message.
 */
package com.soldenor.modules.community.presentation.view.activity

import actions.ActionButton
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.compose.rememberNavController
import scaffold.ScreenContainer
import androidx.activity.compose.BackHandler
import androidx.compose.ui.res.painterResource
import com.soldenor.R
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBar
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.community.data.model.Course
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.community.presentation.viewmodel.WorkingHoursViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.rating.presentation.RatingDialog
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import components.MessageDialog
import components.NetworkImage
import components.VectorIcon
import com.soldenor.modules.community.presentation.view.dialog.ShowCourseDialog as CourseScreen
import icons.StarIcon
import theme.LocalizedStrings
import navigation.OpeningScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import sections.HeaderSection
import theme.HeaderBackgroundColor as HeaderBackground
import theme.RatingColor
import theme.ScreenBackground
import typography.ratingTextStyle
import utils.enabledClickable as clickableArea
import com.obberex.core.extensions.getErrorMessage

/**
 * Stacks the card, then topSlot, then bottomSlot in one Column under the toolbar, padded by the
 * Scaffold's insets so nothing sits under the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NurseryDetailsScaffold(
    modifier: Modifier,
    nursery: CommunityDetailsUI,
    userID: String,
    isSuccess: Boolean,
    isOwner: Boolean,
    onBackIconClick: () -> Unit,
    onImageClick: (nurseryID: String) -> Unit,
    topSlot: @Composable () -> Unit,
    bottomSlot: @Composable () -> Unit,
) {
    val viewModel: AppInfoViewModel = koinInject()
    // The card in the content area reads this same state, so the title bar and the header collapse
    // together. No app bar measures the state's limit, so it is the header's 150 dp: the header is
    // collapsed after that much scroll, and the content scrolls on.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        rememberTopAppBarState(initialHeightOffsetLimit = with(LocalDensity.current) { -150.dp.toPx() }))
    // The nestedScroll modifier sends scroll deltas from scrollable children in the slots through
    // the behavior first, so upward scroll collapses the header before the content moves.
    Scaffold(
        modifier = modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection),
        topBar = {
            SoldeNorToolBar(
                modifier = Modifier.fillMaxWidth(),
                title = nursery.name,
                onBackClick = onBackIconClick,
            )
        },
        content = { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                // The card gets the same behavior object, so the header height follows the offset
                // the nested scroll writes.
                NurseryDetailsCard(nursery, userID, isSuccess, isOwner, onImageClick, scrollBehavior)
                topSlot()
                bottomSlot()
            }
        },
    )
}

/**
 * Shows the collapsing header: avatar, name, rating and either an action button or the owner's
 * header section, all sized from the scroll state. It does no loading itself; the caller decides
 * through isSuccess whether details are ready.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NurseryDetailsCard(
    nursery: CommunityDetailsUI,
    userID: String,
    isSuccess: Boolean,
    isOwner: Boolean,
    onImageClick: (nurseryID: String) -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    // This is the height offset divided by its limit, so 60 dp scrolled against the 150 dp limit
    // gives 0.4. Reading it during composition makes the card recompose as the scroll changes.
    val collapsedFraction = scrollBehavior.state.collapsedFraction
    val expandedFraction = 1 - collapsedFraction
    // The header shrinks with the app bar, but never below half of its full size
    val scale = if (expandedFraction < 0.5f) 0.5f else expandedFraction
    // The 16 dp top padding sits outside the height. At collapsedFraction 0.3 the header content
    // is 150 × 0.7 = 105 dp. At 0.8 the clamp gives 75 dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = HeaderBackground, shape = RectangleShape)
            .padding(horizontal = 8.dp)
            .padding(top = 16.dp)
            .height((150 * scale).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Until the details load successfully, only the empty coloured header is drawn, still at
        // the scaled height.
        if (isSuccess) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
            ) {
                // The avatar scales by the same factor, from 60 dp down to a 30 dp minimum. A tap
                // reports the entry's id, not the image URL.
                NetworkImage(
                    modifier = Modifier
                        .size((60 * scale).dp)
                        .clip(CircleShape)
                        .clickableArea(enabled = true) {
                            onImageClick(nursery.id)
                        },
                    url = nursery.image,
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(R.drawable.app_icon),
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 10.dp)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Center,
                ) {
                    ToolBarTitleText(
                        modifier = Modifier.fillMaxWidth(),
                        text = nursery.name,
                        textAlign = TextAlign.Start,
                    )
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        VectorIcon(
                            modifier = Modifier.size(12.dp),
                            imageVector = StarIcon,
                            colorFilter = ColorFilter.tint(RatingColor),
                        )
                        MessageText(
                            text = nursery.rating,
                            color = RatingColor,
                            style = ratingTextStyle(),
                        )
                        Spacer(modifier = Modifier.padding(4.dp))
                        // Builds a label like "(12) reviews" from the count and the localized
                        // word.
                        MessageText(text = nursery.reviewsCount.let { "($it) ${LocalizedStrings.strings.reviews}" })
                    }
                }
                // Because the second branch tests isOwner and the first needs !isOwner, the two
                // never show together. Non-owners also see the action only while the entry is
                // active.
                if (nursery.active && !isOwner) {
                    ActionButton()
                }
                if (isOwner) {
                    HeaderSection(
                        id = nursery.id,
                        userID = userID,
                    )
                }
            }
        }
    }
}

/**
 * Owns the screen's view models and overlay state, starts the details load, and feeds the
 * scaffold's slots. Callbacks from the tabs set the local state that opens the course sheet and
 * the rating dialog.
 */
@Composable
fun NurseryDetailsMainContentV2(
    nurseryID: String?,
    openingScreen: OpeningScreen,
    onImageClick: (nurseryID: String) -> Unit,
    applyToNursery: (nurseryId: String) -> Unit,
    showSignInDialog: () -> Unit,
    onBackIconClick: () -> Unit,
) {
    // showDialog controls the rating dialog and course controls the course sheet. Both live only
    // as long as this composable stays in composition.
    var showDialog by remember { mutableStateOf(value = false) }
    var course by remember { mutableStateOf<Course?>(null) }

    val viewModel: CommunityViewModel = koinViewModel()
    val ratingViewModel: RatingViewModel = koinViewModel()
    val appInfoViewModel: AppInfoViewModel = koinInject()
    val workingHoursViewModel: WorkingHoursViewModel = koinViewModel()
    val postsViewModel: PostsViewModel = koinViewModel()

    // The screen reads each flow through collectAsState, so every emission recomposes the parts
    // that read it. nursery carries both isSuccess and the data shown everywhere below.
    val nursery by viewModel.getCommunityDetails().uiModel.collectAsState()
    val requestState by viewModel.requestState.uiModel.collectAsState()
    val user by appInfoViewModel.user.collectAsState()
    val appInfo by appInfoViewModel.userType.collectAsState()
    val navController = rememberNavController()
    var currentScreen by remember { mutableStateOf(openingScreen) }
    // derivedStateOf tracks the read of user, so isOwner updates when the signed-in user changes.
    // The user counts as owner when their id equals nurseryID.
    val isOwner by remember { derivedStateOf { user.id == nurseryID } }
    // The tab index is the enum position of currentScreen, so the first OpeningScreen constant
    // selects tab 0.
    val selectedTab by remember { derivedStateOf { currentScreen.ordinal } }

    // This height comes from the system Resources configuration, not the activity's. The overlays
    // below use 80 % of it, so an 800 dp screen gives 640 dp sheets.
    val screenHeightDp = Resources.getSystem().configuration.screenHeightDp.toFloat()

    // The effect is keyed on isSuccess, so it runs on first composition and again whenever that
    // flag changes. A failed load that leaves the flag false does not retry by itself. It reads
    // the user id from the flow's current value at launch time.
    LaunchedEffect(nursery.isSuccess) {
        if (!nursery.isSuccess) {
            viewModel.loadCommunityDetails(nurseryID, appInfoViewModel.user.value.id)
        }
    }

    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ScreenBackground, shape = RectangleShape),
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The slots are lambdas, so NurseryActions and NurseryTabs are composed inside the
                // Scaffold's content Column, below the card.
                NurseryDetailsScaffold(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = ScreenBackground, shape = RectangleShape),
                    nursery = nursery.data,
                    userID = user.id,
                    isSuccess = nursery.isSuccess,
                    isOwner = isOwner,
                    onBackIconClick = onBackIconClick,
                    onImageClick = onImageClick,
                    topSlot = {
                        NurseryActions(
                            nurseryID = nurseryID,
                            currentScreen = currentScreen,
                            nursery = nursery,
                            user = user,
                            appInfo = appInfo,
                            viewModel = viewModel,
                            applyToNursery = applyToNursery,
                            appInfoViewModel = appInfoViewModel,
                            showSignInDialog = showSignInDialog,
                            requestState = requestState,
                        )
                    },
                    bottomSlot = {
                        NurseryTabs(
                            viewModel = viewModel,
                            nurseryID = nurseryID,
                            nursery = nursery,
                            navController = navController,
                            openingScreen = openingScreen,
                            appInfoViewModel = appInfoViewModel,
                            onImageClick = onImageClick,
                            ratingViewModel = ratingViewModel,
                            postsViewModel = postsViewModel,
                            workingHoursViewModel = workingHoursViewModel,
                            selectedTab = selectedTab,
                            onScreenChange = { currentScreen = it },
                            onCourseClick = { course = it },
                            onRateClick = { showDialog = true },
                        )
                    },
                )

                // course is a delegated property and cannot be smart-cast, so it is copied into a
                // local val first. The sheet is composed after the scaffold in the same Box, so it
                // draws on top. Its back action clears course to close it.
                val selectedCourse = course
                if (selectedCourse != null) {
                    CourseScreen(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height((80 * screenHeightDp / 100).dp),
                        course = selectedCourse,
                        ui = nursery.data,
                        onBackIconClick = { course = null },
                    )
                }
            }
        }

        // After a successful rating, the dialog sends feedback for this entry's id before hiding.
        // Dismissing only hides it.
        if (showDialog) {
            RatingDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((80 * screenHeightDp / 100).dp),
                nursery = nursery.data,
                onSuccess = {
                    ratingViewModel.requestFeedback(nursery.data.id, true)
                    showDialog = false
                },
                onDismiss = { showDialog = false },
            )
        }

        // The request state is reset before leaving, so the dialog does not reappear if this
        // composable is shown again while the view model is still alive. Confirming then closes
        // the screen through the same back callback as the toolbar.
        if (requestState.isSuccess) {
            MessageDialog(
                message = LocalizedStrings.strings.successMessage,
                onConfirm = {
                    viewModel.resetRequestState()
                    onBackIconClick()
                },
            )
        }

        // The error is copied to a local val so it can be smart-cast to non-null before it is
        // turned into a message. Confirming only resets the state and keeps the screen open.
        val error = requestState.error
        if (error != null) {
            MessageDialog(
                message = getErrorMessage(error, null),
                onConfirm = { viewModel.resetRequestState() },
            )
        }
    }
}

/**
 * Entry point that wraps the details screen in ScreenContainer and maps back navigation and image
 * taps to the caller's callbacks.
 */
@Composable
fun NurseryDetailsHost(
    nurseryID: String?,
    openingScreen: OpeningScreen,
    onFinish: () -> Unit,
    onImagesClick: (nurseryID: String) -> Unit,
    applyToNursery: (nurseryId: String) -> Unit,
    showSignInDialog: () -> Unit,
) {
    ScreenContainer(false, "NurseryProfile") {
        // System back and the toolbar back icon both call onFinish, so the two paths leave the
        // screen the same way.
        BackHandler(onBack = onFinish)
        NurseryDetailsMainContentV2(
            nurseryID = nurseryID,
            openingScreen = openingScreen,
            onImageClick = onImagesClick,
            applyToNursery = applyToNursery,
            showSignInDialog = showSignInDialog,
            onBackIconClick = onFinish,
        )
    }
}

/*
 * Builds the lower part of a nursery's profile screen: NurseryActions draws the apply, join and
 * exit buttons, and NurseryTabs draws the tab row with the selected tab's content, of which
 * NurseryReviews is the reviews tab. Both take the profile as a BaseUIModel and draw nothing that
 * needs its data until it has succeeded. The caller owns the selected tab and the join request
 * state and passes them down. The actions report back through callbacks and the view models passed
 * in, while the exit flow keeps its own ExitNurseryViewModel and confirmation flag.
 */
package com.soldenor.modules.community.presentation.view.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.community.data.model.Course
import com.soldenor.modules.community.exit.presentation.viewmodel.ExitNurseryViewModel
import com.soldenor.modules.community.presentation.uimodel.CommunityDetailsUI
import com.soldenor.modules.community.presentation.view.fragment.NurseryMainInfoScreen
import com.soldenor.modules.community.presentation.view.fragment.NurseryPackagesScreen
import com.soldenor.modules.community.presentation.view.fragment.NurseryWorkingHoursScreen
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.community.presentation.viewmodel.WorkingHoursViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import components.MessageDialog
import navigation.OpeningScreen
import org.koin.androidx.compose.koinViewModel
import theme.LocalizedStrings

/**
 * The actions under a nursery's header: apply to it for a child, join it by its code (the request
 * goes to the nursery; [requestState] then shows the success dialog of the profile screen), or,
 * for a member, leave it after a confirmation (the server unlinks the user, then the stored user
 * drops the nursery). A guest is asked to sign in first. Nothing shows until the profile loaded,
 * nor for an inactive nursery.
 */
@Composable
fun NurseryActions(
    nurseryID: String?,
    currentScreen: OpeningScreen,
    nursery: BaseUIModel<CommunityDetailsUI>,
    user: UserEntity,
    appInfo: UserType,
    viewModel: CommunityViewModel,
    applyToNursery: (nurseryId: String) -> Unit,
    appInfoViewModel: AppInfoViewModel,
    showSignInDialog: () -> Unit,
    requestState: BaseUIModel<Boolean>,
) {
    // Returning before the remember and effect below means they exist only while a loaded, active
    // profile is shown; if the profile reloads or turns inactive they leave composition and a
    // pending confirmation is dropped.
    if (!nursery.isSuccess || !nursery.data.active) return
    val strings = LocalizedStrings.strings
    val exitViewModel: ExitNurseryViewModel = koinViewModel()
    val exitState by exitViewModel.nurseryState.uiModel.collectAsState()
    var confirmExit by remember { mutableStateOf(false) }
    val details = nursery.data
    // A user counts as a guest either by the app's user type or by an empty stored user, so both
    // the apply and join buttons send such a user to sign-in.
    val isGuest = appInfo == UserType.GUEST || user.isEmpty()
    // Membership is decided by finding this nursery's id among the stored user's communities; no
    // match shows join instead of exit.
    val isMember = user.communitiesUI.any { it.id == details.id }
    // Leaving succeeded: the app's current user and nursery follow the stored user.
    LaunchedEffect(exitState.isSuccess) {
        // The effect restarts whenever isSuccess flips, including to false, so this check limits
        // the reload to the success case.
        if (exitState.isSuccess) appInfoViewModel.getCommunities()
    }

    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        ActionButtonWithLoading(
            modifier = Modifier.weight(1f),
            text = strings.applyToNursery,
            loading = false,
        ) {
            if (isGuest) showSignInDialog() else applyToNursery(details.id)
        }
        // Checking exitState as well swaps the exit button for join as soon as leaving succeeds,
        // before the stored user's communities have been reloaded.
        if (isMember && !exitState.isSuccess) {
            ActionButtonWithLoading(
                modifier = Modifier.weight(1f),
                text = strings.exit,
                loading = exitState.loading,
            ) { confirmExit = true }
        } else {
            ActionButtonWithLoading(
                modifier = Modifier.weight(1f),
                text = strings.joinNow,
                loading = requestState.loading,
            ) {
                // A nursery with no code sends an empty string to joinPortal; the spinner follows
                // requestState, which the caller passes in.
                if (isGuest) showSignInDialog() else viewModel.joinPortal(details.code.orEmpty())
            }
        }
    }
    // Both confirm and dismiss clear the flag, so the dialog closes before the exit request runs,
    // and the request's progress shows on the exit button.
    if (confirmExit) {
        MessageDialog(
            message = strings.confirmExitNursery,
            confirmText = strings.yes,
            onConfirm = {
                confirmExit = false
                exitViewModel.exitNursery(details.id, user.id)
            },
            onDismiss = { confirmExit = false },
        )
    }
}

/**
 * The profile's tabs (info, reviews, packages, working hours; their order is [OpeningScreen]'s)
 * and the selected tab's content. The info tab's contact actions leave the app through
 * [AppInfoViewModel.openUrl] (maps, phone, WhatsApp, website, social pages).
 */
@Composable
fun NurseryTabs(
    viewModel: CommunityViewModel,
    nurseryID: String?,
    nursery: BaseUIModel<CommunityDetailsUI>,
    navController: NavHostController,
    openingScreen: OpeningScreen,
    appInfoViewModel: AppInfoViewModel,
    onImageClick: (nurseryID: String) -> Unit,
    ratingViewModel: RatingViewModel,
    postsViewModel: PostsViewModel,
    workingHoursViewModel: WorkingHoursViewModel,
    selectedTab: Int,
    onScreenChange: (OpeningScreen) -> Unit,
    onCourseClick: (Course) -> Unit,
    onRateClick: () -> Unit,
) {
    val strings = LocalizedStrings.strings
    // Titles are read by each entry's index, so this list must keep the same order as
    // OpeningScreen.entries and have at least as many items.
    val titles = listOf(strings.info, strings.reviews, strings.courses, strings.workingHours)
    Column(Modifier.fillMaxSize()) {
        ScrollableTabRow(selectedTabIndex = selectedTab, edgePadding = 0.dp) {
            OpeningScreen.entries.forEachIndexed { index, screen ->
                Tab(selected = index == selectedTab, onClick = { onScreenChange(screen) }, text = { Text(titles[index]) })
            }
        }
        // The tab row stays visible while the profile loads or fails; only the content below waits
        // for success.
        if (!nursery.isSuccess) return@Column
        // selectedTab is used as an index into OpeningScreen.entries, so it has to lie within that
        // list's range.
        when (OpeningScreen.entries[selectedTab]) {
            OpeningScreen.INFO -> NurseryMainInfoScreen(
                mSchoolViewModel = viewModel,
                onMapClick = { lat, long -> appInfoViewModel.openUrl("geo:$lat,$long?q=$lat,$long") },
                onCourseClick = onCourseClick,
                onPhoneNumberClick = { appInfoViewModel.openUrl("tel:$it") },
                onWebsiteClick = { appInfoViewModel.openUrl(it) },
                onFacebookClick = { appInfoViewModel.openUrl(it) },
                onInstagramClick = { appInfoViewModel.openUrl(it) },
                onWhatsAppClick = { appInfoViewModel.openUrl("https://wa.me/" + it.filter(Char::isDigit)) },
            )
            OpeningScreen.REVIEWS -> NurseryReviews(nursery.data, ratingViewModel, onRateClick)
            OpeningScreen.PACKAGES -> NurseryPackagesScreen(viewModel)
            // Unlike the other tabs, working hours receive only the nursery id, not any of the
            // view models passed in here.
            OpeningScreen.WORKING_HOURS -> NurseryWorkingHoursScreen(nursery.data.id)
        }
    }
}

/** The nursery's reviews, newest first as the server pages them, with the button to add one. */
@Composable
private fun NurseryReviews(nursery: CommunityDetailsUI, ratingViewModel: RatingViewModel, onRateClick: () -> Unit) {
    val reviews by ratingViewModel.reviewsState.uiModel.collectAsState()
    // Keyed on the nursery id, the request runs once for each nursery shown and again when the id
    // changes, not on every recomposition.
    LaunchedEffect(nursery.id) { ratingViewModel.requestFeedback(nursery.id, true) }
    LazyColumn(Modifier.fillMaxSize().padding(10.dp)) {
        item {
            ActionButtonWithLoading(
                modifier = Modifier.fillMaxWidth(),
                text = LocalizedStrings.strings.addReview,
                loading = false,
            ) { onRateClick() }
        }
        // Null entries of the loaded list are dropped; an empty list leaves only the add button.
        items(reviews.data.filterNotNull()) { review ->
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                // A review without a rate shows 0.0, two spaces after the user's name.
                TitleMediumText(text = "${review.userName}  ${review.rate ?: 0f}")
                // A review without feedback shows only the name and rate line.
                review.feedback?.let { MessageText(text = it, textAlign = TextAlign.Start) }
            }
        }
    }
}

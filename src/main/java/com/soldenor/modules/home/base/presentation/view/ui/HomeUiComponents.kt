/*
 * Provides home-screen building blocks: a clickable hint card, a guest home wrapper, and the
 * nurseries screen that both call into. The guest wrapper starts a profile load once and embeds
 * the nurseries screen as not selected. The nurseries screen reads the community list state,
 * search text and tags from the passed CommunitiesViewModel, takes the other view models from
 * Koin, and feeds them all to the pull-to-refresh content. That content and the filter dialog
 * share one boolean state, so the content can open the dialog and the dialog's callbacks close it
 * again.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarComposeMessage
import com.soldenor.modules.community.presentation.view.ui.CommunityScreensFilter
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import com.soldenor.modules.home.teacher.presentation.viewmodel.TeacherHomeViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import app.forms.ui.ContentRenderer
import extensions.clickableArea
import extensions.userMessage
import app.navigation3.Route
import f8.CustomPullToRefreshContent
import org.koin.compose.koinInject
import theme.BadgeColors

/**
 * Clickable card showing a hint text
 */
@Composable
fun HintText(
    hint: String,
    modifier: Modifier,
    maxWidth: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The click handling is added on top of the caller's modifier, so any size or padding the
    // caller set applies to the whole clickable card.
    val clickableModifier = modifier.clickableArea(true) { onClick() }

    Card(
        modifier = clickableModifier,
        shape = RoundedCornerShape(10),
        colors = CardDefaults.cardColors(containerColor = BadgeColors.hint),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Text(text = hint)
    }
}

/**
 * Guest/unauthenticated user content for home screen
 */
@Composable
fun HomeGuestFragmentCompose(
    mNurseriesViewModel: CommunitiesViewModel,
    showSignInDialog: () -> Unit,
    onNavigate: (Route) -> Unit
) {
    val mProfileViewModel: ProfileViewModel = koinInject()
    // A constant key means this runs once each time the composable enters composition, not on
    // recomposition; leaving and coming back starts another profile load.
    LaunchedEffect(true) {
        mProfileViewModel.getProfile()
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // The guest screen always passes isSelected as false.
        NurseriesScreenCompose(
            mNurseriesViewModel = mNurseriesViewModel,
            showSignInDialog = showSignInDialog,
            isSelected = false,
            navigate = onNavigate
        )
    }
}

/**
 * Nurseries screen with pull to refresh, filter dialog and error message
 */
@Composable
fun NurseriesScreenCompose(
    mNurseriesViewModel: CommunitiesViewModel,
    showSignInDialog: () -> Unit,
    isSelected: Boolean,
    navigate: (Route) -> Unit,
) {
    val mCountriesViewModel: CountriesViewModel = koinInject()

    val communitiesUiModel by mNurseriesViewModel.listState.uiModel.collectAsState()
    val searchState by mNurseriesViewModel.searchState.collectAsState()
    val countriesList by mNurseriesViewModel.tags.collectAsState()

    val mTeacherHomeViewModel: TeacherHomeViewModel = koinInject()
    val mBannersViewModel: BannersViewModel = koinInject()

    // Runs once per entry into composition, with the list state as it was at that moment.
    LaunchedEffect(true) {
        // A list that already has data is not reloaded on re-entry, but the teacher home below is
        // loaded every time.
        if (communitiesUiModel.data.isEmpty()) {
            mNurseriesViewModel.refresh()
        }
        mTeacherHomeViewModel.loadHome()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BadgeColors.background)
    ) {
        // This width comes from the system-wide configuration, not from the composition's local
        // configuration, and is read again on every recomposition of this box.
        val screenWidth = Resources.getSystem().configuration.screenWidthDp.toFloat()
        // Remembered here so the list's scroll position survives recomposition of the content
        // below.
        val lastVisibleItemIndex = rememberLazyListState()
        val showCountryDialog = remember { mutableStateOf(false) }
        // The delegated reads inside derivedStateOf are tracked, so this updates without remember
        // keys. Example: loading with search "ab" gives false, so loads started by a search do not
        // show the pull-to-refresh indicator; loading with a blank search gives true.
        val isRefreshing by remember {
            derivedStateOf { communitiesUiModel.isLoading && searchState.isBlank() }
        }

        // A pull refresh reloads both the banners and the community list.
        ContentRenderer(
            modifier = Modifier.fillMaxSize(),
            enabled = true,
            refreshing = isRefreshing,
            onRefresh = {
                mBannersViewModel.getBanners()
                mNurseriesViewModel.refresh()
            },
            content = {
                CustomPullToRefreshContent(
                    lastVisibleItemIndex = lastVisibleItemIndex,
                    navigate = navigate,
                    showSignInDialog = showSignInDialog,
                    screenWidth = screenWidth,
                    communitiesUiModel = communitiesUiModel,
                    searchState = searchState,
                    countriesList = countriesList,
                    mBannersViewModel = mBannersViewModel,
                    mNurseriesViewModel = mNurseriesViewModel,
                    showCountryDialog = showCountryDialog
                )
            }
        )

        // Country selection dialog
        if (showCountryDialog.value) {
            // Confirming a filter refreshes the list before hiding the dialog; dismissing only
            // hides it.
            CommunityScreensFilter(
                mCountriesViewModel = mCountriesViewModel,
                mNurseriesViewModel = mNurseriesViewModel,
                onConfirm = {
                    mNurseriesViewModel.refresh()
                    showCountryDialog.value = false
                },
                onDismiss = { showCountryDialog.value = false }
            )
        }

        // Show error message if present
        communitiesUiModel.error?.let { customException ->
            if (communitiesUiModel.data.isNotEmpty()) {
                // With an error and an empty list, nothing is shown here; the message appears only
                // over data that has already loaded.
                SoldeNorToolBarComposeMessage(
                    Modifier.align(Alignment.BottomCenter),
                    customException.userMessage(null)
                )
            }
        }
    }
}

/*
 * Draws the home-screen camps rail from the list state of HomeSummerCampsRailViewModel: a shimmer
 * placeholder while loading, the event rail once loaded, and nothing on error. Clicking a camp or
 * see-all launches the detail or package-list screen, using the composition's context.
 */
package com.soldenor.modules.summerCamps.presentation.ui.home

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.obberex.base.ui.state.BaseListUIModel
import com.soldenor.modules.summerCamps.presentation.viewmodel.HomeSummerCampsRailViewModel

/**
 * Summer Camps horizontal rail for the home screen.
 *
 * Fetches its content via [HomeSummerCampsRailViewModel] and handles its own navigation.
 */
@Composable
fun HomeSummerCampsRail(
    title: String,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val viewModel: HomeSummerCampsRailViewModel = hiltViewModel()
    // collectAsState turns the view model's state flow into Compose state, so each new list model
    // recomposes this rail and restarts the effect keyed on it below.
    val state by viewModel.camps.state.collectAsState()
    val listState = rememberLazyListState()

    // Scroll back to the first item whenever the loaded list is not empty.
    LaunchedEffect(state) {
        // Resetting the remembered scroll position makes a reloaded list, such as one fetched
        // after the user context changes, start at its first item instead of at the old offset.
        if (state.data.isNotEmpty()) {
            listState.scrollToItem(0)
        }
    }

    when (val listModel = state) {
        is BaseListUIModel.LoadingUIModel -> ShimmerProductList(title = title)
        is BaseListUIModel.SuccessUIModel -> {
            HomeEventRail(
                events = listModel.data,
                title = title,
                pagerState = listState,
                onEventClicked = { camp ->
                    launchSummerCampDetails(context = context, id = camp.id)
                },
                onSeeAllClick = {
                    launchSummerCampPackagesList(context = context)
                },
                modifier = modifier
            )
        }
        is BaseListUIModel.ErrorUIModel -> Unit
    }
}

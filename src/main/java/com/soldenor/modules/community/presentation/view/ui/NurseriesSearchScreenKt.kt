/*
 * Shows a searchable, paged list of communities with a filter entry, wiring Compose state to a
 * CommunitiesViewModel resolved through Koin. Typed text goes into searchText, is copied into the
 * view model's searchQuery, and observeSearch is called once when the screen enters composition.
 * Scrolling to the last row asks for the next page. The UI model supplies rows, loading and error,
 * and the loading flag goes either to a bottom spinner or to the toolbar, depending on the paging
 * flags. A shared AppInfoViewModel's showFilters opens the filter dialog, whose action reloads the
 * list with the current text.
 */
package com.soldenor.modules.community.presentation.view.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import app.localization.LocalizedStrings
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithError
import com.soldenor.modules.community.presentation.uimodel.CommunityUI
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.core.presentation.view.SearchView
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import logging.Logger
import theme.AppColors

/**
 * Hosts the whole screen; the caller receives back presses and the clicked nursery's String value
 * through the two callbacks.
 */
@Composable
fun NurseriesSearchScreen(
    onBackPress: () -> Unit,
    onNurseryClick: (String) -> Unit
) {
    val viewModel: CommunitiesViewModel = koinViewModel()
    // The object returned here holds the uiModel state read below, and the retry path calls
    // hideError on it.
    val communityList = viewModel.getCommunities()
    val uiModel = communityList.uiModel.collectAsState()
    val hasNext = viewModel.hasNextPage.collectAsState()


    // Local text state handed to SearchView, which writes into it; it is reset to empty on clear
    // and is read by every request below.
    val searchText = remember {
        mutableStateOf("")
    }

    // Routes the system back gesture to the same callback as the back icon.
    BackHandler {
        onBackPress.invoke()
    }

    val isLastPage = viewModel.isLastPage.collectAsState()
    // koinInject gives whatever instance Koin provides, so other screens sharing it can see the
    // showFilters flag set here.
    val appInfo: AppInfoViewModel = koinInject()
    val showFilters = appInfo.showFilters.collectAsState()

    val state = rememberLazyListState()

    // The last index has to equal totalItemsCount - 2 exactly, because the trailing loader item is
    // always counted. For example, with 20 rows the total is 21, so this is true only while index
    // 19 is the last visible item. Because of derivedStateOf, readers recompose only when the
    // boolean flips.
    val isScrollToEnd = remember {
        derivedStateOf {
            state.layoutInfo.visibleItemsInfo.lastOrNull()?.index == state.layoutInfo.totalItemsCount - 2
        }
    }
    // Keying on the combined boolean restarts the effect on each flip, so one next-page request is
    // made per change to true. The false flag differs from the true that retry and filter pass.
    LaunchedEffect(isScrollToEnd.value && hasNext.value) {
        if (isScrollToEnd.value && hasNext.value) {
            Logger.log("AppDebug: isScrollToEnd ${isScrollToEnd.value} hasNext = ${hasNext.value}")
            viewModel.requestCommunities(searchText.value, false)
        }
    }

    // Runs on every change of the typed text, including a clear, and pushes it into the view
    // model.
    LaunchedEffect(key1 = searchText.value) {
        viewModel.searchQuery.value = searchText.value
    }
    // A constant key runs this once per entry into composition and not on recompositions.
    LaunchedEffect(key1 = true) {
        viewModel.observeSearch()
    }


    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {

            BackIcon(modifier = Modifier
                .padding(top = 16.dp, start = 10.dp)
                .size(20.dp)
                .align(Alignment.Start)
                .clickable { onBackPress.invoke() })

            // The core search field (it writes the typed text into searchText itself), then the
            // filter entry: it raises the app's showFilters, which shows the filter dialog below.
            Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the search field take the width left over after the filter label.
            Box(Modifier.weight(1f)) { SearchView(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 16.dp)
                    .height(50.dp),
                label = LocalStringResources.current.searchHint,
                textStyle = TextStyle.Default,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                onClear = { searchText.value = "" },
                onQueryChange = {
                    Logger.log("AppDebug, onTextChange  $it")
                },
                onSearch = {},
                query = searchText
            ) }
            Text(
                LocalizedStrings.strings.filter,
                color = AppColors.primary,
                modifier = Modifier.padding(end = 10.dp).clickable { appInfo.showFilters.value = true }
            )
            }

            // It shares the list state from above, so scrolling here drives isScrollToEnd.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                state = state
            ) {

                // Rows are keyed by id; LazyColumn throws if two items share a key.
                items(uiModel.value.data, key = { it.id }, itemContent = {

                    NurseryItem(
                        communityUI = it,
                        onClick = onNurseryClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                            .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                    )

                })

                // This item is always emitted, even when it draws nothing, which is why the scroll
                // check subtracts 2.
                item {
                    Logger.log("AppDebug: shoeBottomLoader hasNext =${hasNext.value}  schoolRes=${uiModel.value.loading} isNotLastPage =${isLastPage.value.not()}")
                    // This condition is the exact complement of the toolbar's loading condition,
                    // so whenever loading is true only one indicator shows.
                    if (hasNext.value && uiModel.value.loading && isLastPage.value.not()) {
                        CircularProgressIndicator(
                            Modifier.padding(20.dp),
                            color = AppColors.loaderColor,
                            strokeWidth = 3.dp
                        )
                    }
                }

            }
        }

        // An error with no rows is shown as the main error; once rows exist, it is shown as an
        // overlay on them.
        SoldeNorToolBarWithError(
            Modifier,
            loading = uiModel.value.loading && (hasNext.value.not() || isLastPage.value),
            onRetry = {
                if (uiModel.value.data.isEmpty()) {
                    // With no rows there is nothing to keep, so retry requests again with the true
                    // flag.
                    viewModel.requestCommunities(searchText.value, true)
                } else {
                    // With rows already shown, retry only dismisses the error and makes no
                    // request.
                    viewModel.getCommunities().hideError()
                }
            },
            error = if (uiModel.value.data.isEmpty()) uiModel.value.error else null,
            errorOverlay = if (uiModel.value.data.isNotEmpty()) uiModel.value.error else null
        )

        // Apply and reset set the view model's filterParam; the list is then asked for again with it.
        if (showFilters.value) {
            // This is resolved only while the dialog is shown.
            val countries: CountriesViewModel = koinViewModel()
            ShowFilterDialog(
                countries,
                viewModel,
                onAction = {
                    appInfo.showFilters.value = false
                    viewModel.requestCommunities(searchText.value, true)
                },
                onDismiss = { appInfo.showFilters.value = false }
            )
        }

    }


}

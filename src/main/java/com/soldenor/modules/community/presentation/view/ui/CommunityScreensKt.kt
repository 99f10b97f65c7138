/*
 * Builds the community filter screens in Compose: a selectable tag chip, a scrollable filter form,
 * a nurseries search screen and a dialog that holds the form. FiltersContent reads the community
 * list and search state from CommunitiesViewModel and the city and district selection from
 * CountriesViewModel. It keeps year, month and price as local text seeded from the search state,
 * then sends everything back through applyFilter, or clears both view models. City and district
 * pickers open as dialogs over the form. NurseriesSearchScreen gets its view model from Koin and
 * requests communities again whenever the typed tag query changes.
 */
package com.soldenor.modules.community.presentation.view.ui

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.soldenor.core.extensions.BackScaffold
import com.soldenor.modules.base.presentation.view.ui.LoadingStateView
import com.soldenor.modules.base.presentation.view.ui.MessageBlock
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.MessageTextWithColor
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.countries.presentation.view.ui.ShowCitiesDialog
import com.soldenor.modules.countries.presentation.view.ui.ShowDistrictsDialog
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import components.AppDialog
import components.UrlImage
import components.VectorImage
import icons.arrowDownIcon
import layouts.NonLazyGrid
import localization.appStrings
import modifiers.clickableWithoutRipple
import org.koin.androidx.compose.koinViewModel
import theme.BorderColor
import theme.Gray
import theme.Primary
import theme.Secondary
import theme.White

/**
 * Stateless chip whose selection is owned by the caller. A tap reports the requested new state
 * (the opposite of isSelected) and does not change anything itself, so the chip only changes when
 * the caller updates its model. A null onTag makes the tap do nothing.
 */
@Composable
fun CommunityItem(
    modifier: Modifier,
    model: String,
    image: String,
    isSelected: Boolean,
    onTag: ((Boolean) -> Unit)?,
) {
    // Selected chips swap colours: a primary background with white icon and text, otherwise a
    // secondary background with primary-coloured content.
    val backgroundColor = if (isSelected) Primary else Secondary
    val tint = if (isSelected) White else Primary
    Row(
        modifier = modifier
            .heightIn(min = 40.dp)
            .background(backgroundColor, RoundedCornerShape(10.dp))
            .padding(horizontal = 10.dp, vertical = 3.dp)
            .clickableWithoutRipple(true) { onTag?.invoke(!isSelected) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon uses the same tint as the text, so it follows the selection colours. Its 5dp
        // end padding sits inside the 30dp size, which leaves 25dp of width for the image.
        UrlImage(
            Modifier
                .size(30.dp)
                .padding(end = 5.dp),
            image,
            ContentScale.Fit,
            null,
            ColorFilter.tint(tint)
        )
        MessageText(model, color = tint)
    }
}

/**
 * The modifier must give a bounded height, because the inner scrolling column uses weight(1f) to
 * fill whatever space the button row leaves. FilterDialog passes 70% of the screen height.
 */
@Composable
fun FiltersContent(
    modifier: Modifier,
    countriesViewModel: CountriesViewModel,
    communitiesViewModel: CommunitiesViewModel,
    onAction: () -> Unit
) {
    val state by communitiesViewModel.communitiesState.uiModel.collectAsState()
    // Resources.getSystem() gives the whole device screen in dp, not the size of the window or
    // dialog. It is read again on every recomposition.
    val screenHeight = Resources.getSystem().configuration.screenHeightDp.toFloat()
    val city by countriesViewModel.selectedCity.collectAsState()
    val district by countriesViewModel.selectedDistrict.collectAsState()
    val searchState by communitiesViewModel.searchState.collectAsState()
    // remember keeps only the value seen at the first composition, so later changes to searchState
    // do not reset these fields. Price has no input field in this form, so applyFilter receives
    // the price the search state held when the form first appeared.
    var price by remember {
        mutableStateOf(searchState.price ?: "")
    }
    var month by remember {
        mutableStateOf(searchState.month ?: "")
    }
    var year by remember {
        mutableStateOf(searchState.year ?: "")
    }
    // These flags control the two picker dialogs. Each picker clears its own flag when an item is
    // chosen or the dialog is dismissed.
    var showCities by remember { mutableStateOf(false) }
    var showDistricts by remember { mutableStateOf(false) }

    // The constant key starts this effect once when the form enters composition and does not
    // restart it on recomposition. Its coroutine is cancelled when the form leaves composition.
    LaunchedEffect(true) { communitiesViewModel.observeSearch() }

    Box(modifier) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(10.dp)
        ) {
            // weight(1f) gives this scrolling section all height left after the button row, so
            // Search and Clear stay visible at the bottom however long the grid grows.
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // Each field adds weight(1f) to this shared modifier, so year and month split the
                // row evenly.
                val fieldModifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp)
                Row(Modifier.fillMaxWidth()) {
                    // KeyboardType.Number only changes the keyboard shown. The value stays a free
                    // string that may be empty or non-numeric, and it is passed to applyFilter as
                    // typed.
                    MessageTextWithColor(
                        modifier = fieldModifier.weight(1f),
                        label = appStrings.yearLabel,
                        value = year,
                        onValueChange = { str -> year = str },
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    )
                    MessageTextWithColor(
                        modifier = fieldModifier.weight(1f),
                        label = appStrings.monthLabel,
                        value = month,
                        onValueChange = { str -> month = str },
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    )
                }
                // These boxes look like fields but are not editable; a tap opens the picker. The
                // label shows the chosen name only while city.isSelected is true, otherwise the
                // hint.
                Row(Modifier.fillMaxWidth()) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(5.dp)
                            .background(White, RoundedCornerShape(10.dp))
                            .border(1.dp, SolidColor(BorderColor), RoundedCornerShape(10.dp))
                            .height(50.dp)
                            .weight(1f)
                            .clickable { showCities = true }
                    ) {
                        TitleText(
                            Modifier
                                .padding(horizontal = 10.dp)
                                .align(Alignment.CenterStart),
                            if (city.isSelected) city.name else appStrings.cityHint,
                            color = Gray,
                            maxLines = 3
                        )
                        VectorImage(
                            Modifier
                                .align(Alignment.CenterEnd)
                                .padding(horizontal = 10.dp),
                            arrowDownIcon()
                        )
                    }
                    // Same as the city box, but bound to the district selection and the district
                    // picker.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(5.dp)
                            .background(White, RoundedCornerShape(10.dp))
                            .border(1.dp, SolidColor(BorderColor), RoundedCornerShape(10.dp))
                            .height(50.dp)
                            .weight(1f)
                            .clickable { showDistricts = true }
                    ) {
                        TitleText(
                            Modifier
                                .padding(horizontal = 10.dp)
                                .align(Alignment.CenterStart),
                            if (district.isSelected) district.name else appStrings.districtHint,
                            color = Gray,
                            maxLines = 3
                        )
                        VectorImage(
                            Modifier
                                .align(Alignment.CenterEnd)
                                .padding(horizontal = 10.dp),
                            arrowDownIcon()
                        )
                    }
                }
                TitleText(Modifier.padding(top = 10.dp), appStrings.communitiesTitle)
                // Two columns over state.data.size items, all composed at once. A non-lazy grid
                // fits inside the vertically scrolling Column, where a lazy grid of the same axis
                // would get unbounded height.
                NonLazyGrid(2, state.data.size, Modifier.fillMaxWidth()) { index ->
                    val community = state.data[index]
                    // The view model gets the position, not the item, so the index must match the
                    // order of state.data at the time of the tap.
                    CommunityItem(Modifier.padding(5.dp), community.name, community.image, community.isSelected) {
                        communitiesViewModel.selectCommunity(index, it)
                    }
                }
            }
            Row(Modifier.fillMaxWidth()) {
                MessageBlock(
                    Modifier
                        .padding(horizontal = 10.dp, vertical = 8.dp)
                        .weight(1f),
                    appStrings.searchLabel,
                    cornerRadius = 16.dp
                ) {
                    // Search is ignored while loading. Otherwise the local year, month and price
                    // go to applyFilter together with the current city and district, and only
                    // after that does onAction run.
                    if (!state.loading) {
                        communitiesViewModel.applyFilter(price, year, month, city, district)
                        onAction()
                    }
                }
                MessageBlock(
                    Modifier
                        .padding(horizontal = 10.dp, vertical = 8.dp)
                        .border(1.dp, SolidColor(Primary), RoundedCornerShape(16.dp)),
                    appStrings.clearLabel,
                    backgroundColor = White,
                    textColor = Primary,
                    cornerRadius = 16.dp
                ) {
                    // Clear resets both view models before onAction. The local year and month text
                    // is not reset here.
                    communitiesViewModel.clearFilter()
                    countriesViewModel.clearSelection()
                    onAction()
                }
            }
        }
        // Drawn after the Column inside the Box, so it sits on top of the form while loading or
        // showing an error. Retry is sent to the communities view model.
        LoadingStateView(
            Modifier.fillMaxSize(),
            loading = state.loading,
            error = state.error,
            backgroundColor = White,
            onRetry = { communitiesViewModel.retry() }
        )
        if (showCities) {
            // The height is 70% of the screen; for an 800dp-tall screen that is 560dp.
            ShowCitiesDialog(
                Modifier
                    .fillMaxWidth()
                    .height((70 * screenHeight / 100).dp),
                countriesViewModel,
                {
                    // The choice is stored in CountriesViewModel, which is the flow city is
                    // collected from, so the box label updates after the dialog closes.
                    countriesViewModel.selectCity(it)
                    showCities = false
                },
                { showCities = false }
            )
        }
        if (showDistricts) {
            ShowDistrictsDialog(
                Modifier
                    .fillMaxWidth()
                    .height((70 * screenHeight / 100).dp),
                countriesViewModel,
                {
                    // Same pattern as the city picker: the district goes to CountriesViewModel
                    // first, then the dialog closes.
                    countriesViewModel.selectDistrict(it)
                    showDistricts = false
                },
                { showDistricts = false }
            )
        }
    }
}

/**
 * The Koin-provided view model holds the nursery results, the filter state and the tag list. This
 * screen only owns the typed query and the tag list scroll state.
 */
@Composable
fun NurseriesSearchScreen(
    onBackPress: () -> Unit,
    onNurseryClick: (FilterTag) -> Unit
) {
    val viewModel: CommunitiesViewModel = koinViewModel()
    val state by viewModel.nurseriesState.uiModel.collectAsState()
    val searchState by viewModel.filterState.collectAsState()
    var tagQuery by remember { mutableStateOf("") }
    val tags by viewModel.searchTags.collectAsState()
    val tagsState = rememberLazyListState()
    // Keyed on tagQuery, so each edit cancels the running effect and calls requestCommunities with
    // the newest text. The first call uses the empty string.
    LaunchedEffect(tagQuery) { viewModel.requestCommunities(tagQuery) }
    // Tags are requested once, when the screen first enters composition.
    LaunchedEffect(true) { viewModel.requestTags() }

    BackScaffold(onBackPress) {
        NurseriesSearchContent(
            state = state,
            viewModel = viewModel,
            onBackPress = onBackPress,
            listState = tagsState,
            onNurseryClick = onNurseryClick,
            searchState = searchState,
            tags = tags,
            query = tagQuery,
            onQueryChange = { tagQuery = it }
        )
    }
}

/**
 * Wraps FiltersContent in an AppDialog and gives it the bounded height its weighted layout needs.
 * onAction goes to the form's Search and Clear buttons, and onDismiss handles closing the dialog
 * from outside.
 */
@Composable
fun FilterDialog(
    viewModel: CountriesViewModel,
    communitiesViewModel: CommunitiesViewModel,
    onAction: () -> Unit,
    onDismiss: () -> Unit
) {
    val screenHeight = Resources.getSystem().configuration.screenHeightDp.toFloat()

    AppDialog(
        title = appStrings.filterTitle,
        content = {
            FiltersContent(
                Modifier
                    .fillMaxWidth()
                    .height((70 * screenHeight / 100).dp),
                viewModel,
                communitiesViewModel,
                onAction
            )
        },
        onDismiss = onDismiss
    )
}

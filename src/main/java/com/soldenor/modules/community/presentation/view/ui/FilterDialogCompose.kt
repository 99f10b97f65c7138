/*
 * Builds a community filter dialog in Compose. Users type a price, year and month, choose a city
 * and district in separate picker dialogs, and toggle feature tags in a two-column grid. The text
 * fields keep local state that is read once from the communities view model's filter parameter.
 * The city, district and tag choices live in the two view models, so they outlast this composable.
 * Apply writes all of these into the filter parameter and then calls onAction. Reset clears the
 * parameter, the tag flags, the city and the district, then calls onAction too.
 */
package com.soldenor.modules.community.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.soldenor.R
import app.localization.LocalizedStrings
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithLoadingAndError
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.community.data.param.CommunityFilterParam
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import com.soldenor.modules.countries.presentation.view.ui.ShowCitiesDialog
import com.soldenor.modules.countries.presentation.view.ui.ShowDistrictsDialog

import theme.AppColors

/**
 * Places FiltersContent inside BaseDialogView under the localized filter title; onAction is
 * forwarded through a wrapping lambda and onDismiss is passed through unchanged.
 */
@Composable
fun ShowFilterDialog(
    viewModel: CountriesViewModel,
    communitiesViewModel: CommunitiesViewModel,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Dp times Int divided by Int keeps the unit, so an 800 dp tall screen gives 800 * 70 / 100 =
    // 560 dp of content height.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    BaseDialogView(
        title = LocalizedStrings.strings.filter,
        content = {
            // The filter content takes 70% of the screen height
            FiltersContent(
                Modifier.fillMaxWidth().height(screenHeight * 70 / 100),
                viewModel,
                communitiesViewModel,
                onAction = { onAction.invoke() },
            )
        },
        onDismiss = onDismiss,
    )
}
/**
 * Wires the filter form to both view models: reads come from collected StateFlows, and writes go
 * straight to their values on the apply, reset and picker callbacks.
 */
@Composable
fun FiltersContent(
    modifier: Modifier,
    countriesViewModel: CountriesViewModel,
    communitiesViewModel: CommunitiesViewModel,
    onAction: () -> Unit
) {
    // Each collectAsState recomposes this function when its source flow emits, so selections made
    // elsewhere show up here without extra wiring.
    val tagsState by communitiesViewModel.tags.uiModel.collectAsState()
    val cityTag by countriesViewModel.selectedCity.collectAsState()
    val districtTag by countriesViewModel.selectedDistrict.collectAsState()
    val filterParam by communitiesViewModel.filterParam.collectAsState()
    // remember has no key, so each field is seeded from filterParam only on first composition
    // (null becomes empty text); later changes to filterParam do not reach it while this
    // composable stays composed.
    var priceValue by remember { mutableStateOf(filterParam.price ?: "") }
    var monthValue by remember { mutableStateOf(filterParam.month ?: "") }
    var yearValue by remember { mutableStateOf(filterParam.year ?: "") }
    // These two flags decide whether the city or district picker is composed; the picker callbacks
    // set them back to false.
    var isCityMenuExpanded by remember { mutableStateOf(false) }
    var isDistrictMenuExpanded by remember { mutableStateOf(false) }
    // The key is a constant, so tags are requested once each time this content enters composition,
    // not on every recomposition.
    LaunchedEffect(key1 = true, block = {
        communitiesViewModel.requestTags()
    })
    // The toolbar overlay is declared after the ConstraintLayout, so it draws on top of the form
    // while tags load or fail.
    Box(modifier) {
        ConstraintLayout(Modifier.fillMaxSize().padding(10.dp)) {
            // tlCustomTag is the field column, dcTags the grid and llCountry the bottom button
            // row; the grid's constraints depend on the other two.
            val (tlCustomTag, llCountry, dcTags) = createRefs()
            Column(
                Modifier.fillMaxWidth()
                    .constrainAs(tlCustomTag) {
                        top.linkTo(parent.top)
                    },
            ) {
                // KeyboardType.Number only picks the keyboard; whatever text arrives is stored
                // unchecked and copied into the filter on apply.
                TextFieldWithHolder(
                    modifier = Modifier.fillMaxWidth().padding(5.dp),
                    label = LocalizedStrings.strings.price,
                    text = priceValue,
                    keyboardType = KeyboardType.Number,
                    onValueChange = { priceValue = it },
                )
                // Both fields have weight(1f), so year and month split the row equally.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    TextFieldWithHolder(
                        modifier = Modifier.fillMaxWidth().padding(5.dp).weight(1f),
                        label = LocalizedStrings.strings.year,
                        text = yearValue,
                        keyboardType = KeyboardType.Number,
                        onValueChange = { yearValue = it },
                    )
                    TextFieldWithHolder(
                        modifier = Modifier.fillMaxWidth().padding(5.dp).weight(1f),
                        label = LocalizedStrings.strings.month,
                        text = monthValue,
                        keyboardType = KeyboardType.Number,
                        onValueChange = { monthValue = it },
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The whole field box is the tap target; tapping only raises the flag, and the
                    // picker itself is composed further down.
                    Box(
                        Modifier.fillMaxWidth().padding(5.dp)
                            .background(
                                color = AppColors.fieldBackground,
                                shape = RoundedCornerShape(10.dp),
                            )
                            .border(1.dp, AppColors.fieldBorder, RoundedCornerShape(10.dp))
                            .height(50.dp)
                            .weight(1f)
                            .clickable {
                                isCityMenuExpanded = true
                            },
                    ) {
                        // The name is read only when cityTag is non-null and its isSelected is
                        // true; in every other case the localized city placeholder is shown.
                        TitleText(
                            modifier = Modifier.padding(horizontal = 10.dp).align(Alignment.CenterStart),
                            text = if (cityTag?.isSelected == true) cityTag!!.name else LocalizedStrings.strings.city,
                            textColor = AppColors.fieldText,
                            textAlign = TextAlign.Center,
                        )
                        Image(
                            painterResource(id = R.drawable.ic_down_arrow),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterEnd).padding(horizontal = 10.dp),
                        )
                    }
                    // Mirrors the city box, driven by selectedDistrict and isDistrictMenuExpanded.
                    Box(
                        Modifier.fillMaxWidth().padding(5.dp)
                            .background(
                                color = AppColors.fieldBackground,
                                shape = RoundedCornerShape(10.dp),
                            )
                            .border(1.dp, AppColors.fieldBorder, RoundedCornerShape(10.dp))
                            .height(50.dp)
                            .weight(1f)
                            .clickable {
                                isDistrictMenuExpanded = true
                            },
                    ) {
                        TitleText(
                            modifier = Modifier.padding(horizontal = 10.dp).align(Alignment.CenterStart),
                            text = if (districtTag?.isSelected == true) districtTag!!.name else LocalizedStrings.strings.district,
                            textColor = AppColors.fieldText,
                            textAlign = TextAlign.Center,
                        )
                        Image(
                            painterResource(id = R.drawable.ic_down_arrow),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterEnd).padding(horizontal = 10.dp),
                        )
                    }
                }

                // Heading for the tag grid that is laid out below the column.
                TitleText(
                    modifier = Modifier.padding(top = 10.dp),
                    text = LocalizedStrings.strings.features,
                )
            }
            // The tag grid fills the space between the fields and the buttons
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth()
                    .constrainAs(dcTags) {
                        top.linkTo(tlCustomTag.bottom)
                        bottom.linkTo(llCountry.top)
                        // fillToConstraints gives the grid exactly the height left between the
                        // field column and the button row, and it scrolls inside that space.
                        height = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Items have no key, so they are identified by position; each tile's selected look
                // comes from tagsState on every emission.
                items(tagsState.data) { tag ->
                    FilterItemSelectable(
                        Modifier,
                        tag.name,
                        tag.image,
                        tag.isSelected,
                        onSelectedChange = {
                            val tags = communitiesViewModel.tags
                            tags.showData(
                                tags.uiModel.value.data.map {
                                    // Toggles by id against the current list in tags, not the
                                    // captured tag. Any entry sharing that id flips too. The
                                    // Boolean passed in by FilterItemSelectable is ignored.
                                    if (it.id == tag.id) it.copy(isSelected = !it.isSelected) else it
                                }, true,
                            )
                        },
                    )
                }
            }
            // Pinned to the parent's bottom so the grid's lower constraint has an anchor.
            Row(Modifier.fillMaxWidth().constrainAs(llCountry) { bottom.linkTo(parent.bottom) }) {
                // The selected tag ids are taken in list order from tags.data. cityID and
                // districtID are taken from whatever tag is held, whether or not its isSelected is
                // true. onAction runs only after filterParam has been replaced.
                ActionButton(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp).weight(1f),
                    text = LocalizedStrings.strings.apply,
                    onClick = {
                        communitiesViewModel.filterParam.value = communitiesViewModel.filterParam.value.copy(
                            price = priceValue,
                            month = monthValue,
                            year = yearValue,
                            tags = communitiesViewModel.tags.data.filter { it.isSelected }.map { it.id },
                            cityID = cityTag?.id,
                            districtID = districtTag?.id,
                        )
                        onAction.invoke()
                    },
                )
                // Clears the filter parameter, then every tag flag through showData, then city and
                // district, and calls onAction last. The local price, year and month text is not
                // reset here.
                ActionButton(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp)
                        .border(1.dp, AppColors.accent, RoundedCornerShape(12.dp)),
                    text = LocalizedStrings.strings.resetAll,
                    backgroundColor = AppColors.fieldBackground,
                    textColor = AppColors.accent,
                    onClick = {
                        communitiesViewModel.filterParam.value = CommunityFilterParam()
                        val tags = communitiesViewModel.tags
                        tags.showData(tags.uiModel.value.data.map { it.copy(isSelected = false) }, true)
                        countriesViewModel.selectedCity.value = FilterTag.empty()
                        countriesViewModel.selectedDistrict.value = FilterTag.empty()
                        onAction.invoke()
                    },
                )
            }
            // One lasting child holds the pickers: ConstraintLayout measures the children it last saw, and a picker
            // removed as its own child was measured again after it left (a crash once a city was picked).
            Box {
            // onSelect stores the chosen tag in the view model before hiding the picker; onDismiss
            // only hides it and keeps the earlier city.
            if (isCityMenuExpanded) {
                ShowCitiesDialog(
                    countriesViewModel,
                    onSelect = {
                        countriesViewModel.selectedCity.value = it
                        isCityMenuExpanded = false
                    },
                    onDismiss = {
                        isCityMenuExpanded = false
                    },
                )
            }
            // Same pattern for districts. Which districts are offered is left to
            // ShowDistrictsDialog and the shared countries view model.
            if (isDistrictMenuExpanded) {
                ShowDistrictsDialog(
                    countriesViewModel,
                    onSelect = {
                        countriesViewModel.selectedDistrict.value = it
                        isDistrictMenuExpanded = false
                    },
                    onDismiss = {
                        isDistrictMenuExpanded = false
                    },
                )
            }
            }
        }
        // Fills the whole box, showing tagsState's loading and error states; its action callback
        // requests the tags again.
        SoldeNorToolBarWithLoadingAndError(
            modifier = Modifier.fillMaxSize(),
            isLoading = tagsState.loading,
            errorModel = tagsState.error,
            actionColor = AppColors.onPrimary,
            actionCallback = {
                communitiesViewModel.requestTags()
            },
        )
    }
}
/**
 * Stateless tile: the caller owns selected and decides what to do on a tap. Clicking reports the
 * opposite of the current value and does not change the look until the caller's state changes.
 */
@Composable
fun FilterItemSelectable(
    modifier: Modifier,
    model: String,
    image: String,
    selected: Boolean,
    onSelectedChange: ((Boolean) -> Unit) = {},
) {
    // Referenced as ::onCheckChange, so each tap inverts the selected value from the latest
    // composition of this tile.
    fun onCheckChange() {
        onSelectedChange.invoke(!selected)
    }
    // Modifiers apply outside-in. The 5 dp vertical padding surrounds a 40 dp coloured pill, and
    // clickable comes after the 16 dp horizontal padding, so only the inner area of the pill
    // reacts to taps.
    Row(
        modifier = modifier
            .padding(vertical = 5.dp)
            .height(40.dp)
            .background(
                color = if (selected) AppColors.primary else AppColors.surface,
                shape = RoundedCornerShape(12.dp),
            ).padding(horizontal = 16.dp)
            .clickable(onClick = ::onCheckChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tint swaps with the background: onPrimary on the primary-coloured pill when
        // selected, primary on surface otherwise.
        InstaImage(
            modifier = Modifier
                .size(30.dp)
                .padding(end = 5.dp),
            model = image,
            colorFilter = ColorFilter.tint(if (selected) AppColors.onPrimary else AppColors.primary),
        )
        // Uses the same colour rule as the icon; up to three lines are allowed, but they must fit
        // in the tile's fixed 40 dp height.
        TitleText(
            text = model,
            textColor = if (selected) AppColors.onPrimary else AppColors.primary,
            maxLines = 3,
        )
    }
}

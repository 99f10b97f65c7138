/*
 * Shows a checkable list of cities inside a modal bottom sheet that opens fully expanded.
 * ShowCitiesDialog hosts the sheet, a close icon and a list sized to the screen height.
 * ShowCitiesAndDistricts collects the view model's city state, requests cities once when it first
 * appears, and draws a loading and error overlay beneath the list. Checking a city stores it in
 * the view model and passes it up, and the dialog then forwards it and hides the sheet. Unchecking
 * stores an empty tag and leaves the sheet open.
 */
package com.soldenor.modules.countries.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import com.soldenor.R
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.InstaCheckWithTitleNext
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithError as LoadingErrorContainer
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import dimens.cornerRadius
import kotlinx.coroutines.launch

@Composable
fun ShowCitiesAndDistricts(
    modifier: Modifier,
    viewModel: CountriesViewModel,
    onSelect: (FilterTag) -> Unit
) {

    // collectAsState recomposes this function each time the view model publishes a new UI model,
    // so the loading flag, the error and the rows stay in step.
    var cities = viewModel.cities.uiModel.collectAsState()
    // The constant key runs the request once while this composable stays in composition;
    // recompositions do not request again.
    LaunchedEffect(true) {
        viewModel.requestCities()
    }
    Box(modifier) {
        // The Box stacks this loading and error overlay beneath the list. onRetry retries the
        // request.
        LoadingErrorContainer(
            modifier = Modifier.fillMaxSize(),
            loading = cities.unwrapUiModel().loading,
            error = cities.value.error,
            onRetry = {
                viewModel.requestCities()
            })
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // One row per tag in the latest model's data; an empty list draws no rows and leaves
            // only the overlay visible.
            items(cities.value.data) { city ->
                InstaCheckWithTitleNext(
                    modifier = Modifier.fillMaxWidth(),
                    title = city.name,
                    checked = city.isSelected,
                    onSelect = {
                        if (it) {
                            // A copy marked selected is stored and passed on, because the row's
                            // own tag may still report isSelected false.
                            viewModel.selectCity(
                                city.copy(
                                    isSelected = true
                                )
                            )
                            onSelect(
                                city.copy(
                                    isSelected = true
                                )
                            )
                        } else {
                            // Unchecking clears the selection with an empty tag and does not call
                            // onSelect, so the caller is not told and the sheet stays open.
                            viewModel.selectCity(FilterTag.empty())
                        }
                    }
                )
            }
        }
    }


}

@Composable
fun ShowCitiesDialog(
    viewModel: CountriesViewModel,
    onSelect: (FilterTag) -> Unit,
    onDismiss: () -> Unit
) {
    // The list height is 70% of this value, so an 800dp screen gives a 560dp list.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val topSidesRadii = cornerRadius(LocalContext.current)
    val coroutineScope = rememberCoroutineScope()

    // Every move to Hidden calls onDismiss, and returning false for HalfExpanded rejects that
    // state, so the sheet moves only between Expanded and Hidden.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, confirmValueChange = {
        if (it == ModalBottomSheetValue.Hidden) {
            onDismiss()
        }
        it != ModalBottomSheetValue.HalfExpanded
    }, skipHalfExpanded = true)

    // The empty content means the sheet draws over nothing of its own, dimmed by a 32% black
    // scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            Image(
                painterResource(id = R.drawable.ic_close_circular),
                modifier = Modifier
                    .padding(start = 10.dp, top = 20.dp)
                    .align(Alignment.Start)
                    .clickable {
                        onDismiss.invoke()
                        coroutineScope.launch { sheetState.hide() }
                    },
                contentDescription = null
            )
            // The list takes 70% of the screen height
            ShowCitiesAndDistricts(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeight.dp * 70 / 100)
                    .padding(10.dp)
                    .padding(top = 20.dp), viewModel = viewModel, onSelect = {
                    if (it.isSelected) {
                        // Only tags marked selected reach the caller, and the sheet is hidden
                        // after any callback.
                        onSelect(it)
                    }
                    coroutineScope.launch { sheetState.hide() }
                })
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = topSidesRadii,
            topEnd = topSidesRadii
        ),
        scrimColor = Color.Black.copy(alpha = 0.32f),
        content = {}
    )
}

/**
 * Returns the current value of the state, the same object that cities.value returns.
 */
fun State<BaseUIModel<List<FilterTag>>>.unwrapUiModel(): BaseUIModel<List<FilterTag>> {
    return value
}

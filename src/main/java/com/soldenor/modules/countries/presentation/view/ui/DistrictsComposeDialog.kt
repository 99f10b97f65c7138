/*
 * Shows a district picker in a modal bottom sheet that opens fully expanded and closes through its
 * close icon, a scrim tap or a drag. ShowDistrictsDialog puts ShowDistricts inside the sheet.
 * ShowDistricts asks the view model for districts when it enters composition, collects the
 * resulting UI model, and stacks a list of checkable rows over a loading and error layer. Ticking
 * a row stores the tag in the view model and passes it up, and the dialog then hides the sheet.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.core.presentation.view.ui.InstaCheckWithTitle
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithError as LoadingContent
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import dimens.cornerRadius
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowDistrictsDialog(
    viewModel: CountriesViewModel,
    onSelect: (FilterTag) -> Unit,
    onDismiss: () -> Unit,
) {
    // The list is sized from this value at 70 percent of the screen height, so an 800dp screen
    // gives a 560dp list.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val radius = LocalDensity.current.cornerRadius()
    val coroutineScope = rememberCoroutineScope()
    // Returning false for HalfExpanded means the sheet can only rest at Expanded or Hidden, which
    // matches skipHalfExpanded.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                // onDismiss runs when the move to Hidden is requested, which can be before the
                // hide animation ends.
                onDismiss()
            }
            it != ModalBottomSheetValue.HalfExpanded
        },
        skipHalfExpanded = true
    )
    // The empty content lambda means nothing is drawn behind the sheet except the scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            Image(
                painter = painterResource(id = R.drawable.ic_close_circular),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp, top = 20.dp)
                    .align(Alignment.Start)
                    .clickable {
                        // hide() is a suspend function, so it needs a coroutine scope that is tied
                        // to this composition.
                        coroutineScope.launch {
                            state.hide()
                        }
                    },
            )
            ShowDistricts(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeight * 70 / 100)
                    .padding(10.dp)
                    .padding(top = 20.dp),
                viewModel = viewModel,
                onSelect = {
                    if (it.isSelected) {
                        // ShowDistricts only calls this with tags marked selected, so the check
                        // passes for each of its calls. The sheet closes either way.
                        onSelect(it)
                    }
                    coroutineScope.launch {
                        state.hide()
                    }
                }
            )
        },
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = radius, topEnd = radius),
        scrimColor = Color.Black.copy(alpha = 0.32f)
    ) {}
}

@Composable
fun ShowDistricts(
    modifier: Modifier,
    viewModel: CountriesViewModel,
    onSelect: (FilterTag) -> Unit,
) {
    // collectAsState recomposes this function each time the view model emits a new UI model.
    val uiModel = viewModel.districts.uiModel.collectAsState()
    // With a constant key, the request runs once each time this function enters composition, not
    // on recompositions. Retry requests the districts again.
    LaunchedEffect(true) {
        viewModel.requestDistricts()
    }

    // The Box draws its children on top of each other, so the list is drawn above the loading and
    // error layer.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        LoadingContent(Modifier.fillMaxSize(),
            loading = uiModel.value.loading,
            error = uiModel.value.error,
            onRetry = { viewModel.requestDistricts() }
        )
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(uiModel.value.data) { item ->
                InstaCheckWithTitle(
                    modifier = Modifier.fillMaxWidth(),
                    title = item.name,
                    checked = item.isSelected,
                    onSelect = {
                        if (it) {
                            // The copy marks the tag as selected without changing the item held in
                            // the list data.
                            viewModel.selectDistrict(
                                item.copy(isSelected = true)
                            )
                            onSelect(item.copy(isSelected = true))
                        } else {
                            // Unticking clears the selection with an empty tag and does not call
                            // onSelect, so the sheet stays open.
                            viewModel.selectDistrict(FilterTag.empty())
                        }
                    }
                )
            }
        }
    }
}

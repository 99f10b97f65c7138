/*
 * Compose screens that list cities or districts from CountriesViewModel as radio items, each with
 * a dialog wrapper around it. Each list screen asks the view model to load its data when it first
 * enters composition and collects that list's ui model. It stacks AuthScreenContent, which covers
 * loading, error and retry, with a LazyColumn in one centered Box. Tapping a row first records the
 * pick in the view model, then hands the item to the caller's onSelect.
 */
package com.soldenor.modules.countries.presentation.view.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.AuthScreenContent
import com.soldenor.modules.community.data.param.FilterTag
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import dialog.AlertDialog
import theme.LocalizedStrings

@Composable
fun ShowDistricts(
    modifier: Modifier,
    viewModel: CountriesViewModel,
    onSelect: (FilterTag) -> Unit
) {

  // Collecting the ui model means any change in its loading, error or data recomposes this screen.
  val districtUiModelState = viewModel.districts.uiModel.collectAsState()

  // The constant key runs the request only on first composition; recompositions do not repeat it,
  // and a later reload goes through onRetry.
  LaunchedEffect(key1 = true) {
    viewModel.requestDistricts()
  }

  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
  ) {
    // Drawn beneath the LazyColumn in the same Box and fed the district list's loading state and
    // error; retry calls requestDistricts again.
    AuthScreenContent(
      onRetry = {
        viewModel.requestDistricts()
      },
      modifier = Modifier.fillMaxWidth(),
      error = districtUiModelState.value.error,
      heroTitle = LocalizedStrings.current.t2,
      loadingState = districtUiModelState.value.loading
    )
    LazyColumn(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 10.dp),
      content = {
        if (districtUiModelState.value.data.isNotEmpty())
          districtUiModelState.value.data.forEach { item ->
            item {
              // selectDistrict updates the view model's flags before onSelect passes the same item
              // on to the caller.
              RadioButtonItem(
                title = item.value,
                selected = item.isSelected,
                onClick = {
                  viewModel.selectDistrict(item)
                  onSelect(item)
                },
              )
            }
          }

      }
    )
  }
}

@Composable
fun ShowDistrictsDialog(
    modifier: Modifier,
    viewModel: CountriesViewModel,
    onSelect: (FilterTag) -> Unit,
    onDismiss: () -> Unit
) {
  // Visibility is passed as a constant true, so the dialog stays open until the caller stops
  // composing it.
  AlertDialog(
    true,
    content = {
      ShowDistricts(
        modifier = modifier,
        viewModel = viewModel,
        onSelect = onSelect
      )
    },
    onDismissRequest = onDismiss,
    title = LocalizedStrings.current.r2
  )
}

@Composable
fun ShowCitiesAndDistricts(
    modifier: Modifier,
    viewModel: CountriesViewModel,
    onSelect: (FilterTag) -> Unit
) {

  // Collecting the ui model means any change in its loading, error or data recomposes this screen.
  val cityUiModelState = viewModel.cities.uiModel.collectAsState()

  // As with districts, the constant key limits this request to the first composition.
  LaunchedEffect(key1 = true) {
    viewModel.requestCities()
  }

  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
  ) {
    // No hero title is passed here, unlike the district screen.
    AuthScreenContent(
      onRetry = {
        viewModel.requestCities()
      },
      modifier = Modifier.fillMaxWidth(),
      error = cityUiModelState.value.error,
      loadingState = cityUiModelState.value.loading
    )
    // This list has no emptiness check; an empty list simply produces no items.
    LazyColumn(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 10.dp),
      content = {
        cityUiModelState.value.data.forEach { item ->
          item {
            RadioButtonItem(
              title = item.value,
              selected = item.isSelected,
              onClick = {
                viewModel.selectCity(item)
                onSelect(item)
              },
            )
          }
        }
      }
    )
  }

}

/**
 * Same wrapper as ShowDistrictsDialog, but it hosts the city list under its own title string.
 */
@Composable
fun ShowCitiesDialog(
    modifier: Modifier,
    viewModel: CountriesViewModel,
    onSelect: (FilterTag) -> Unit,
    onDismiss: () -> Unit
) {
  // Also always open, so dismissal depends on the caller acting on onDismiss.
  AlertDialog(
    true,
    content = {
      ShowCitiesAndDistricts(
        modifier = modifier,
        viewModel = viewModel,
        onSelect = onSelect
      )
    },
    onDismissRequest = onDismiss,
    title = LocalizedStrings.current.p2
  )
}

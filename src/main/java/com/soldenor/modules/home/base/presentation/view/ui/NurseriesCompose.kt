/*
 * Builds the nursery search and list screens in Compose. FakeSearchView is a tappable card that
 * only looks like a search bar, and SearchView is the real text input, which takes focus and
 * raises the keyboard when it first appears. NurseriesScreenCompose draws rows from the list
 * passed in, while it reads refresh, filter, paging and error state from the CommunitiesViewModel
 * flows. A filter change triggers refresh, and reaching the last row while a next page exists
 * triggers loadMore. A load error shows a snackbar only when some data is already loaded.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.soldenor.R
import com.soldenor.modules.base.presentation.view.ui.SearchTextField
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.community.presentation.view.ui.showFilterDialog
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import errors.getErrorMessage
import nursery.NurseryItem
import theme.AppColors
import typography.AppTypography

/**
 * A search-bar look-alike with no text input: the icon and hint sit inside a card, and a tap
 * anywhere on it calls onClick.
 */
@Composable
fun FakeSearchView(
    hint: String,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Card(
        modifier = modifier.clickable { onClick() },
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.CardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(8.dp))
            TitleMediumText(contentModifier, hint, AppColors.ActionColor)
        }
    }
}

/**
 * The default keyboard options set capital letters, no autocorrect and a Search action key.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchView(
    hint: String,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    textStyle: TextStyle = AppTypography.BodyText,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Characters,
        autoCorrect = false,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Search
    ),
    onTextChange: (String) -> Unit,
    onSearch: (String) -> Unit = {}
) {
    // The requester is remembered so the same instance stays attached to the field across
    // recompositions; a fresh one on each pass would not be linked to the field when the effect
    // below calls requestFocus.
    val focusRequester = remember {
        FocusRequester()
    }
    // The controller can be null when no software keyboard controller is available, hence the safe
    // call when showing it.
    val keyboardController = LocalSoftwareKeyboardController.current
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.CardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(8.dp))
            SearchTextField(
                hint,
                (contentModifier.weight(1F).focusRequester(focusRequester).onFocusChanged {
                    if (it.isFocused) {
                        keyboardController?.show()
                    }
                }),
                textStyle,
                keyboardOptions = keyboardOptions,
                onValueChange = { onTextChange(it) },
                onSearch = { onSearch(it) }
            )
            // Focus the search field as soon as it is shown
            LaunchedEffect(Unit) {
                // Keyed on Unit, this runs once per entry into composition, not on recomposition;
                // the focus change it causes reaches onFocusChanged above, which then shows the
                // keyboard.
                focusRequester.requestFocus()
            }

        }

    }
}

@Composable
fun NurseriesScreenCompose(
    list: MutableState<List<NurseryItem>>,
    onSearchClick: () -> Unit,
    onNurseryClick: (postId: String) -> Unit,
    openNurseryOnBoarding: (Boolean) -> Unit,
){
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so other
    // composables under the same owner share this state.
    val mViewModel = viewModel<CommunitiesViewModel>()

    // This view model is only passed on to the filter dialog.
    val mCountryViewModel = viewModel<CountriesViewModel>()
    val listState by mViewModel.listManager.uiModel.collectAsState()
    val refreshing by mViewModel.refreshing.collectAsState()
    val mListState by mViewModel.filterParam.collectAsState()
    val hasNextPage by mViewModel.hasNextPage.collectAsState()

    // Reload whenever the filter changes
    LaunchedEffect(mListState) {
        // The effect also runs on first composition, so the initial load happens here as well.
        mViewModel.refresh()
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.ScreenBackground)
    ) {
        val snackbarRef = createRef()
        val scrollState = rememberLazyListState()
        val showFilterDialog = remember { mutableStateOf(false) }
        //Linked with final item or not
        val isEnd by remember {
            derivedStateOf {
                val layoutInfo = scrollState.layoutInfo
                val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
                lastVisible != null && lastVisible.index == layoutInfo.totalItemsCount - 1
            }
        }

        //Logic to follow when listState end is reached.
        LaunchedEffect(key1 = isEnd && hasNextPage) {
            // The effect restarts whenever the combined key changes, including when it turns
            // false, so this check stops loadMore from running then. While the key stays true, no
            // further call is made until it flips.
            if (isEnd && hasNextPage) {
                mViewModel.loadMore()
            }
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The index is ignored, and rows are identified only by position.
            itemsIndexed(list.value) { _, item ->
                NurseryItemCard(item, onNurseryClick)
            }
        }

        if (showFilterDialog.value) {

            // Both dismiss and submit close the dialog by clearing the same flag.
            showFilterDialog(mCountryViewModel, mViewModel, onDismiss = {
                showFilterDialog.value = false
            }, onSubmit = {
                showFilterDialog.value = false
            })
        }

        val error = listState.error
        // When the load fails with no data yet, no snackbar is shown here.
        if (error != null && listState.data.isNotEmpty()) {
            val errorMessage = getErrorMessage(LocalContext.current, error)
            ShowSnackbar(
                Modifier.constrainAs(snackbarRef) {
                    bottom.linkTo(parent.bottom)
                },
                errorMessage
            )
        }
    }
}

/*
 * Shows a dialog with two tabs where the user can pick a portal or join one. ShowPortalDialog
 * keeps the selected tab index and shows either PortalsListView or JoiningView. PortalsListView
 * lists communities from AppInfoViewModel and saves the one the user taps. JoiningView collects a
 * referral code and a password and passes them to CommunityViewModel.joinPortal. The join view
 * shows an alert when the join succeeds or fails.
 */
package com.soldenor.modules.base.presentation.view.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.core.presentation.view.ui.showAlert
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBar
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.ErrorView
import com.soldenor.modules.base.presentation.view.ui.InstaKidsTextField
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.home.parent.presentation.view.InstaCheckUser
import mapper.getMessage

@Composable
fun JoiningView(
    modifier: Modifier,
    onSignInCLick: () -> Unit,
    onDismissCalled: () -> Unit,
) {
    // viewModel() gives back the instance held by the surrounding ViewModelStoreOwner, so this
    // view and the dialog share one AppInfoViewModel.
    val viewModel = viewModel<CommunityViewModel>()
    val userViewModel = viewModel<AppInfoViewModel>()
    val userEntity = userViewModel.userEntityState.collectAsState()

    // The loading flag in this state disables both fields and the button while a request is
    // running. Its success and error values decide which alert appears below.
    val joinState = viewModel.getJoinPortalRes().uiModel.collectAsState()
    // remember keeps the typed text across recompositions only. Switching tabs removes this view
    // from composition, so the text starts empty again.
    val referralCode = remember {
        mutableStateOf("")
    }

    val password = remember {
        mutableStateOf("")
    }

    Box(modifier) {

        Column(modifier = Modifier.fillMaxSize()) {

            InstaKidsTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                hint = LocalStringResources.current.referralCode,
                value = referralCode.value,
                enabled = !joinState.value.loading,
            ) {
                referralCode.value = it
            }

            InstaKidsTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                hint = LocalStringResources.current.password,
                value = password.value,
                enabled = !joinState.value.loading
            ) {
                password.value = it
            }

            ActionButtonWithLoading(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 10.dp),
                text = LocalStringResources.current.joinPortal,
                loading = joinState.value.loading,
                enabled = referralCode.value.isNotEmpty() && !joinState.value.loading
            ) {
                // When the user entity is empty, the tap calls the sign-in callback and makes no
                // join request.
                if (userEntity.value.isEmpty())
                    onSignInCLick.invoke()
                else
                    viewModel.joinPortal(referralCode.value, password.value)
            }
        }

    }

    // The alert is drawn on every composition while the state reports success. Its close action
    // dismisses the whole dialog.
    if (joinState.value.isSuccess()) {
        showAlert(LocalStringResources.current.joinedSuccessfully, closeAction = onDismissCalled)
    }

    // When the join result holds an error, an alert shows its message. Closing the alert calls
    // hideError on the same holder that joinState reads.
    joinState.value.error?.let {
        showAlert(it.getMessage(), closeAction = {
            viewModel.getJoinPortalRes().hideError()
        })
    }
}

@Composable
fun PortalsListView(modifier: Modifier, onSelected: () -> Unit) {

    val viewModel = viewModel<AppInfoViewModel>()

    val communities = viewModel.communitiesState.collectAsState()

    val currentCommunity = viewModel.communityState.collectAsState()
    // The key is the constant true, so the fetch runs once each time this view enters composition,
    // not on each recomposition.
    LaunchedEffect(key1 = true) {
        viewModel.getCommunities()
    }

    LazyColumn(modifier = modifier) {
        items(communities.value) { item ->
            InstaCheckUser(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                username = item.name,
                userImage = item.image,
                selected = currentCommunity.value.id == item.id
            ) {
                // onSelected is passed into the view model. From ShowPortalDialog it is
                // onDismissCalled.
                viewModel.saveCurrentCommunity(item, onSelected)
            }
        }
    }

    // This check only tests the list size. It also shows ErrorView before the first fetch has
    // filled the list.
    if(communities.value.isEmpty()) {
        ErrorView(
            errorMessage = CustomException.default()
        )
    }
}

@Composable
fun ShowPortalDialog(
    modifier: Modifier,
    showJoinTab: Boolean,
    onSignInCLick: () -> Unit,
    onDismissCalled: () -> Unit
) {

    val viewModel = viewModel<AppInfoViewModel>()
    // Communities are requested when the dialog opens, even if it starts on the join tab.
    LaunchedEffect(key1 = true) {
        viewModel.getCommunities()
    }

    // 0 shows the portals list, 1 the join form
    val tabIndex = remember {
        // For example, showJoinTab = true starts the dialog on index 1, the join form.
        mutableStateOf(if (showJoinTab) 1 else 0)
    }

    BaseDialogView(content = {
        Column(modifier) {
            val scrollState = rememberLazyListState()

            AppTabBar(
                titles = listOf(LocalStringResources.current.portals, LocalStringResources.current.joinPortal),
                scrollState = scrollState,
                selectedIndex = tabIndex.value
            ) {
                tabIndex.value = it
            }

            // Any index other than 0 shows the join form.
            if (tabIndex.value == 0) {
                PortalsListView(Modifier.fillMaxWidth().padding(top = 10.dp), onDismissCalled)
            } else {
                JoiningView(Modifier.fillMaxWidth().padding(10.dp), onSignInCLick, onDismissCalled)
            }
        }
    }, onDismissCalled = onDismissCalled)
}

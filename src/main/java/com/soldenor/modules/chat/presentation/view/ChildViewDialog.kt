package com.soldenor.modules.chat.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import colors.AppColors

import com.soldenor.R
import com.soldenor.core.presentation.AppTheme
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.LoadingErrorView
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.usermanagement.data.model.UserMini
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity

import typography.AppTypography

@Composable
fun ChildView(
    modifier: Modifier,
    parentID: String,
) {
    // hiltViewModel resolves to the nearest ViewModelStoreOwner, so this list can outlive the view
    // and still hold another parent's children when it opens again.
    val userListViewModel = hiltViewModel<ProfileViewModel>()
    val userListState = userListViewModel.childrenListState.uiModel.collectAsState()

    // Clear the previous list before loading the children of this parent
    LaunchedEffect(parentID) {
        // Runs once per parentID and again whenever it changes, so an old parent's children never
        // stay on screen while the new request is in flight.
        userListViewModel.childrenListState.showData(emptyList(), true)
        userListViewModel.loadChildren(parentID)
    }
    Box(modifier = modifier) {
        LazyVerticalGrid(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            contentPadding = PaddingValues(horizontal = 5.dp, vertical = 10.dp),
            columns = GridCells.Fixed(3),
        ) {
            // Reading the state here makes the grid recompose its items each time the loaded list
            // changes.
            val students = userListState.value.data
            items(students) { student ->
                UserViewWithCircularImage(
                    modifier = Modifier,
                    userUI = UserMini(student.name, student.profileImage),
                )
            }
        }
        // Declared after the grid inside the Box, so the loading or error layer draws over the
        // grid rather than beside it.
        LoadingErrorView(
            modifier = Modifier.fillMaxHeight(),
            isLoading = userListState.unwrapStudentList().loading,
            isError = userListState.value.error,
            secondaryColor = AppTheme.current.secondary,
            errorButtonClick = {
                userListViewModel.loadChildren(parentID)
            },
        )
    }
}

fun State<BaseListUIModel<StudentEntity>>.unwrapStudentList() = this.value

//region Child View Item here
@Composable
fun UserViewWithCircularImage(
    modifier: Modifier,
    userUI: UserMini,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        InstaImage(
            modifier =
                Modifier
                    .size(60.dp)
                    .clip(CircleShape),
            model = userUI.image,
            contentScale = ContentScale.Crop,
            placeHolder = R.drawable.app_icon,
        )
        // The fixed 40dp height keeps every cell in the three-column grid the same size, whether a
        // name takes one line or two.
        TitleText(
            modifier =
                modifier
                    .padding(top = 4.dp)
                    .height(40.dp),
            title = userUI.name,
            textColor = AppColors.textPrimary,
            textStyle = AppTypography.titleStyle,
        )
    }
}
//endregion

@Composable
fun ChildViewDialog(
    modifier: Modifier,
    parentID: String,
    onDismiss: () -> Unit,
) {
    BaseDialogView(
        onDismiss = onDismiss,
        content = {
            ChildView(
                modifier = modifier,
                parentID = parentID,
            )
        },
    )
}

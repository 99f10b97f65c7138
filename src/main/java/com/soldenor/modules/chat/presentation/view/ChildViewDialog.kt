/*
 * Shows a parent's children in a dialog as a three-column grid of circular avatars with names,
 * with a toolbar over it that shows loading and error state and offers a retry. ChildViewDialog
 * puts ChildView inside BaseDialogView. ChildView gets ProfileViewModel from Koin, collects its
 * parentChildrenState, and whenever parentID changes empties that list and requests the children
 * again. Each Student becomes a UserMini, which UserViewWithCircularImage draws as one grid cell.
 */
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

import colors.AppColors

import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.BaseDialogView
import components.NetworkImage
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithLoadingAndError
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.usermanagement.data.model.UserMini
import com.soldenor.modules.usermanagement.data.model.Student
import org.koin.androidx.compose.koinViewModel

import typography.AppTextStyles

@Composable
fun ChildView(
    modifier: Modifier,
    parentID: String,
) {
    // koinViewModel resolves to the nearest ViewModelStoreOwner, so this list can outlive the view
    // and still hold another parent's children when it opens again.
    val userListViewModel = koinViewModel<ProfileViewModel>()
    // The grid and the toolbar both read this one State, so every uiModel emission recomposes
    // both.
    val userListState = userListViewModel.parentChildrenState.uiModel.collectAsState()

    // Clear the previous list before loading the children of this parent
    LaunchedEffect(parentID) {
        // Because the effect is keyed on parentID, it runs once on entry and again only when
        // parentID changes, so ordinary recompositions don't refetch.
        userListViewModel.parentChildrenState.assignData(emptyList())
        userListViewModel.requestParentChildren(parentID)
    }
    Box(modifier = modifier) {
        LazyVerticalGrid(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            contentPadding = PaddingValues(horizontal = 5.dp, vertical = 10.dp),
            columns = GridCells.Fixed(3),
        ) {
            // The list is read inside the grid's content lambda, so an empty list gives an empty
            // grid.
            val students = userListState.value.data
            // Null first or last names are dropped before the join with a space. For example,
            // "Ana" with a null last name gives "Ana", and two nulls give an empty name.
            items(students) { student ->
                UserViewWithCircularImage(
                    modifier = Modifier,
                    userUI = UserMini(
                        id = student.id,
                        name = listOfNotNull(student.firstName, student.lastName).joinToString(" "),
                        image = student.profileImage
                    ),
                )
            }
        }
        // The toolbar comes after the grid in the Box, so it is drawn on top of it. Its retry
        // calls requestParentChildren again without clearing the current list.
        SoldeNorToolBarWithLoadingAndError(
            modifier = Modifier.fillMaxHeight(),
            isLoading = userListState.unwrapStudentList().loading,
            errorModel = userListState.value.error,
            actionColor = AppColors.secondary,
            actionCallback = {
                userListViewModel.requestParentChildren(parentID)
            },
        )
    }
}

/**
 * Returns the State's current value, which ChildView reads only for its loading flag.
 */
fun State<BaseUIModel<List<Student>>>.unwrapStudentList() = this.value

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
        // A 60dp image is clipped to a circle, and Crop scales it to fill that circle.
        NetworkImage(
            modifier =
                Modifier
                    .size(60.dp)
                    .clip(CircleShape),
            url = userUI.image,
            contentScale = ContentScale.Crop,
        )
        // The caller's modifier is applied here as well as on the Column. The fixed 40dp height
        // gives every name the same height, whatever its length.
        TitleText(
            modifier =
                modifier
                    .padding(top = 4.dp)
                    .height(40.dp),
            title = userUI.name,
            textColor = AppColors.textPrimary,
            textStyle = AppTextStyles.label,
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
    // The modifier goes to ChildView, and onDismiss goes only to BaseDialogView.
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

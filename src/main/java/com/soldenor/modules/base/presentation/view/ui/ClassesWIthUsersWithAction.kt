/*
 * Shows a class-and-user list above a full-width action button, both backed by one
 * ClassesViewModel. The users' UI model is collected once here, and the selected users derived
 * from it decide whether the button is enabled.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.AppTheme
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel

@Composable
fun ClassesWithUsersWithAction(
    modifier: Modifier,
    classesType: UserType,
    usersType: UserType,
    enabled: Boolean,
    mClassesViewModel: ClassesViewModel,
    actionLabel: String,
    onActionClick: () -> Unit
) {
    AppTheme {
        // Collecting the flow as state makes this composable recompose whenever the view model
        // emits a new users UI model.
        val usersState = mClassesViewModel.usersState.uiModel.collectAsState()

        // Kept in remember so the derived state survives recomposition; the filter reruns when
        // usersState.value changes, for example three users with one selected give a one-item list
        // and an enabled button.
        val selectedUsers by remember {
            derivedStateOf {
                usersState.value.data.filter { it.isSelected }
            }
        }

        ConstraintLayout(
            modifier = modifier,
        ) {
            // Both references are created before either child so each constraint block can name
            // the other.
            val (tl, box1) = createRefs()

            ClassesWithUsersCompose(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(box1) {
                        // Box1 is bounded between the parent top and the toolbar's top edge,
                        // with its height filling that space.
                        linkTo(top = parent.top, bottom = tl.top)
                        height = Dimension.fillToConstraints
                    },
                classesType,
                usersType,
                enabled,
                mClassesViewModel
            )

            // The action is only enabled while at least one user is selected
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .constrainAs(tl) {
                        // Only the bottom is linked, so the button keeps its own height and the
                        // list above stretches down to its top edge.
                        bottom.linkTo(parent.bottom, margin = 10.dp)
                    },
                label = actionLabel,
                enabled = selectedUsers.isNotEmpty(),
                onClick = onActionClick,
            )
        }
    }
}

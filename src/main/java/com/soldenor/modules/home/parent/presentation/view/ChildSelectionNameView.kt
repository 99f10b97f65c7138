/*
 * Two toolbar composables that show the StudentEntity held in AppInfoViewModel.studentState and
 * pass it back to the caller. Each one collects the view model's flows as Compose state, so every
 * new emission redraws the row. A LaunchedEffect keyed on the current student runs onChildSelect
 * again whenever that student changes. ChildSelectionWinName draws a label, the first name and a
 * more icon that opens the children dialog. ChildSelectionView draws a round avatar, the name and
 * a subheading, and adds a switch button only when the students list has more than one entry.
 */
package com.soldenor.modules.home.parent.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.soldenor.R
import com.soldenor.core.extensions.customClickable
import com.soldenor.core.presentation.AppTheme
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.ToolBarHeadingText
import com.soldenor.modules.base.presentation.view.ui.ToolBarIconButton
import com.soldenor.modules.base.presentation.view.ui.ToolBarSubHeadingText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity

@Composable
fun ChildSelectionWinName(
    modifier: Modifier,
    label:String,
    mInfoViewModel: AppInfoViewModel,
    onChildSelect: (StudentEntity) -> Unit,
    showChildrenDialog: () -> Unit,
) {

    val studentsState by mInfoViewModel.studentState.collectAsState()
    val selectedStudent = studentsState
    // The effect is keyed on the student value, so the callback runs once on first composition and
    // then only when a non-equal StudentEntity is emitted, not on every recomposition.
    LaunchedEffect(selectedStudent) {
        onChildSelect.invoke(studentsState)
    }
    // Nothing is drawn while isEmpty() is true for the current student, but the effect above still
    // runs and reports that student.
    if (!studentsState.isEmpty()) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center

        ) {

            ToolBarSubHeadingText(text = label)

            ToolBarHeadingText(
                modifier = Modifier.padding(horizontal = 10.dp),
                text = studentsState.firstName,
            )


            // The icon has no content description, and tapping it only calls showChildrenDialog.
            Image(
                painter = painterResource(id = R.drawable.ic_more_hor),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 5.dp)
                    .customClickable { showChildrenDialog.invoke() }
            )

        }
    }

}


@Composable
fun ChildSelectionView(
    modifier: Modifier,
    mInfoViewModel: AppInfoViewModel,
    onChildSelect: (StudentEntity) -> Unit,
    onChildClick: (StudentEntity) -> Unit,
    showChildrenDialog: () -> Unit,
) {

    val studentsState by mInfoViewModel.studentState.collectAsState()
    // This list is used only for the size check below, while the singular studentState supplies
    // everything that is drawn.
    val students by mInfoViewModel.studentsState.collectAsState()

    val selectedStudent = studentsState
    LaunchedEffect(selectedStudent) {
        // getStudents2 runs before onChildSelect in the same coroutine, so it is called again
        // every time the selected student changes.
        mInfoViewModel.getStudents2()
        onChildSelect.invoke(studentsState)
    }

    if (!studentsState.isEmpty()) {

        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center

        ) {

            InstaImage(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable {
                        // Both the avatar and the name pass onChildClick the student from the
                        // current composition.
                        onChildClick.invoke(studentsState)
                    },
                imageUrl = studentsState.profileImage,
            )

            Column (
                modifier= Modifier
                    .padding(horizontal = 10.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ToolBarHeadingText(
                    modifier = Modifier.clickable {
                        onChildClick.invoke(studentsState)
                    },
                    text = studentsState.firstName,

                    )
                ToolBarSubHeadingText(text = AppTheme.images.childSubHeading)
            }

            // With zero or one student there is nothing to switch to, so the button is left out.
            if (students.size > 1) {
                ToolBarIconButton(
                    icon = AppTheme.images.switchChild,
                    size = 40.dp,
                    onClick = { showChildrenDialog.invoke() },
                )
            }


        }


    }

}

/*
 * Shows a dialog that lists students from AppInfoViewModel as checkable rows and saves the tapped
 * student as the current one. ShowChildrenDialog wraps ChildrenDialogContent in BaseDialogView.
 * The content loads the students once and draws one InstaCheckUser row per student, checked when
 * its id matches the current student's id. Tapping the row or its checkbox triggers onSelect,
 * which saves the student and passes onSelected on as the completion callback.
 */
package com.soldenor.modules.home.parent.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BaseDialogView
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.core.presentation.view.ui.InstaKidsCheckbox
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import fonts.AppFontWeights
import theme.AppColors

@Composable
fun ChildrenDialogContent(modifier: Modifier, onSelected: () -> Unit) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so this dialog
    // shares its state with other screens under the same owner.
    val appInfoVM = viewModel<AppInfoViewModel>()
    val ls = appInfoVM.studentsState.collectAsState()
    // Collected as state so the check mark moves as soon as the view model publishes a new current
    // student.
    var currentStudent = appInfoVM.studentState.collectAsState()

    // The key `true` never changes, so getStudents2 runs once when this enters composition, not on
    // every recomposition.
    LaunchedEffect(true) {
        appInfoVM.getStudents2()
    }

    Box(modifier = modifier) {

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Rows have no explicit key, so Compose identifies them by their position in the list.
            items(ls.value) { student ->
                InstaCheckUser(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    name = student.firstName,
                    image = student.profileImage,
                    checked = currentStudent.value.id == student.id
                ) {
                    // The Boolean from the row is ignored, so tapping an already checked student
                    // saves it again; when onSelected runs is up to saveCurrentStudent.
                    appInfoVM.saveCurrentStudent(student) {
                        onSelected()
                    }
                }
            }
        }
    }
}

@Composable
fun InstaCheckUser(
    modifier: Modifier,
    name: String,
    image: String?,
    checked:Boolean = false,
    weight: Float? = 1f,
    onSelect: (Boolean) -> Unit
) {
    // Seeded from `checked` and reset whenever `checked` changes. Between changes, only the
    // checkbox change handler writes it.
    val checkedState = remember(checked) { mutableStateOf(checked) }
    Row(
        modifier = modifier.clickable {
            // A click on the row reports the opposite of the local state (an unchecked row reports
            // true) but does not change checkedState itself.
            onSelect.invoke(!checkedState.isChecked())
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a weight, the name fills the row width left after the checkbox and image; with null
        // it takes only its own size.
        val textModifier: Modifier
        if (weight != null) {
            textModifier = Modifier.weight(weight)
        } else {
            textModifier = Modifier
        }
        // The box is drawn from the `checked` parameter, while the text below reads checkedState,
        // so after a checkbox tap the text styling changes before the parent updates `checked`.
        InstaKidsCheckbox(
            modifier = Modifier
                .size(30.dp)
                .padding(start = 5.dp, end = 5.dp, top = 0.dp, bottom = 0.dp),
            checked = checked,
            onCheckedChange = {
                checkedState.value = it
                onSelect.invoke(checkedState.isChecked())
            }
        )
        InstaImage(
            modifier = Modifier
                .padding(start = 5.dp, end = 10.dp)
                .size(40.dp)
                .clip(CircleShape),
            image
        )
        // Both the colour and the font weight follow the local checkedState.
        MessageText(
            textModifier,
            name,
            5,
            if (checkedState.isChecked()) AppColors.checkedColor else AppColors.uncheckedColor,
            if (checkedState.value) AppFontWeights.checkedWeight else AppFontWeights.uncheckedWeight
        )
    }
}

/**
 * Reads the state's current value; used only to make the checked tests read plainly.
 */
fun MutableState<Boolean>.isChecked() = value

@Composable
fun ShowChildrenDialog(modifier: Modifier, onSelected:()->Unit, onDismiss: () -> Unit) {
    // Dismissal is forwarded through onCancel, while selection is reported from inside the
    // content.
    BaseDialogView(
        false,
        LocalStringResources.current.d2,
        content = {
            ChildrenDialogContent(modifier, onSelected)
        },
        onCancel = onDismiss
    )
}

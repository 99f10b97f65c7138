/*
 * Builds the Compose UI a parent uses to see and switch the current child. Both screens read the
 * studentEntity and studentList flows of an AppInfoViewModel obtained from Koin, so they recompose
 * whenever the current child or the list changes. The header card reports the current child upward
 * and, when there are several children, asks its caller to open the dialog. The dialog lists the
 * children as checkbox rows, and a tap writes the choice back through selectStudent. The list is
 * fetched again each time the dialog content enters composition.
 */
package com.soldenor.modules.home.parent.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.soldenor.modules.base.presentation.view.ui.MessageTextWithColor
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.core.presentation.view.ui.InstaImage as AppImage
import com.soldenor.core.presentation.view.ui.InstaKidsCheckbox as AppCheckBox
import components.AppDialog
import theme.LocalizedStrings
import modifiers.appClickable
import org.koin.compose.koinInject
import typography.AppTextStyles

@Composable
fun ChildSelectionView(
    modifier: Modifier,
    onChildSelect: (StudentEntity) -> Unit,
    onChildClick: (StudentEntity) -> Unit,
    showChildrenDialog: () -> Unit,
) {
    // The view model holds the current child and the list, so this view reads state rather than
    // holding its own.
    val vm: AppInfoViewModel = koinInject()
    val currentChild: StudentEntity by vm.studentEntity.collectAsState()
    val students: List<StudentEntity> by vm.studentList.collectAsState()

    // Runs again each time currentChild changes, so a later selection made in the dialog is also
    // passed to onChildSelect.
    LaunchedEffect(currentChild) {
        // With no current child yet, the students are loaded, which should in turn fill
        // studentEntity and rerun this effect.
        if (currentChild.isEmpty()) {
            vm.fetchStudents()
        }
        // This test compares against StudentEntity.empty() by equality, while the test above uses
        // isEmpty(); only a child unequal to empty() reaches the caller.
        if (currentChild != StudentEntity.empty()) {
            onChildSelect(currentChild)
        }
    }

    // With an empty child nothing is drawn at all, so the slot takes no space until the students
    // are loaded.
    if (!currentChild.isEmpty()) {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(10),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The name takes the remaining row width, and tapping it hands the current child
                // to onChildClick.
                Text(
                    text = currentChild.name,
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onChildClick(currentChild) }
                )
                // Switching children only makes sense when there is more than one
                if (students.size > 1) {
                    // The count of children acts as the switch button; showing the dialog is left
                    // to the caller through showChildrenDialog.
                    Text(
                        text = students.size.toString(),
                        modifier = Modifier.clickable { showChildrenDialog() }
                    )
                }
            }
        }
    }

}

@Composable
fun ChildrenDialogContent(modifier: Modifier, onSelected: () -> Unit) {
    val vm: AppInfoViewModel = koinInject()
    val studentList: List<StudentEntity> by vm.studentList.collectAsState()
    val studentEntity: StudentEntity by vm.studentEntity.collectAsState()
    // The key true never changes, so this runs once each time the content enters composition and
    // refreshes the list every time the dialog opens.
    LaunchedEffect(true) {
        vm.fetchStudents()
    }
    Box(modifier = modifier) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // A row is marked when its id matches the current child; on tap the child is selected
            // before onSelected runs, so the caller may close the dialog afterward.
            items(studentList) { item ->
                ChildSelectionItem(
                    modifier = Modifier.fillMaxWidth(),
                    name = item.name,
                    image = item.profileImage,
                    selected = item.id == studentEntity.id,
                    onSelect = {
                        vm.selectStudent(item)
                        onSelected()
                    }
                )
            }
        }
    }
}

@Composable
fun ChildSelectionItem(
    modifier: Modifier,
    name: String,
    image: String?,
    selected: Boolean,
    weight: Float = 1f,
    onSelect: (Boolean) -> Unit
) {
    // checked is seeded from selected only on first composition, since remember has no key; a row
    // click flips it and reports the new value, so a row built with selected true reports false on
    // its first tap.
    var checked by remember { mutableStateOf(selected) }
    Row(
        modifier = modifier.appClickable(true) {
            checked = !checked
            onSelect(checked)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box and the text below both show the caller's selected value.
        AppCheckBox(
            modifier = Modifier
                .size(30.dp)
                .padding(horizontal = 5.dp),
            checked = selected,
            onCheck = {
                checked = it
                onSelect(it)
            }
        )
        // Crops the image to a 40 dp circle beside the checkbox.
        AppImage(
            Modifier
                .padding(start = 5.dp, end = 10.dp)
                .size(40.dp)
                .clip(CircleShape),
            image,
            ContentScale.Crop,
            null
        )
        // The name fills the width given by weight, and its colour and style follow selected.
        MessageTextWithColor(
            text = name,
            modifier = Modifier.weight(weight),
            color = if (selected) AppColors.selectedTextColor else AppColors.unselectedTextColor,
            style = if (selected) AppTextStyles.selectedText() else AppTextStyles.regularText(),
            textAlign = TextAlign.Start
        )
    }

}

/**
 * modifier is applied to the list content inside the dialog, not to the dialog itself.
 */
@Composable
fun ChildrenDialog(modifier: Modifier, onSelected: () -> Unit, onDismiss: () -> Unit) {
    // The title comes from the localized strings; onSelected fires after a child is picked, while
    // onDismiss handles closing without a pick.
    AppDialog(
        title = LocalizedStrings.strings.children,
        content = {
            ChildrenDialogContent(modifier, onSelected)
        },
        onDismiss = onDismiss
    )
}

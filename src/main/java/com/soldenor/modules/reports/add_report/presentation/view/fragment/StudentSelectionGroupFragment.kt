/*
 * Shows teacher classes with their students as a full-size list with a select-students action, and
 * that action only forwards to onNavigate. isMultiSelection, true by default, is passed as the
 * list's enabled flag, and the given ClassesViewModel is passed straight through.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.ClassesWithUsersWithAction
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel

@Composable
fun StudentSelectionGroupScreen(
    mClassesViewModel: ClassesViewModel,
    isMultiSelection: Boolean = true,
    onNavigate: () -> Unit
) {
    ClassesWithUsersWithAction(
        modifier = Modifier.fillMaxSize(),
        classesType = UserType.TEACHER,
        usersType = UserType.STUDENT,
        mClassesViewModel = mClassesViewModel,
        enabled = isMultiSelection,
        actionLabel = LocalStringResources.current.selectStudents,
        onActionClick = {
            onNavigate()
        }
    )
}

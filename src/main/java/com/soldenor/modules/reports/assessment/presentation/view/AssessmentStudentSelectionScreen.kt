/*
 * Shows the shared class-and-user list, with TEACHER classes and STUDENT users, backed by the
 * given ClassesViewModel. Its action button only forwards the click to onNavigate.
 */
package com.soldenor.modules.reports.assessment.presentation.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.ClassesWithUsersWithAction
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel

@Composable
internal fun AssessmentStudentSelectionScreen(
    mClassesViewModel: ClassesViewModel,
    onNavigate: () -> Unit
    ) {
    // onNavigate takes no arguments, so no selection data is handed over through this callback.
    // enabled is fixed at false here.
    ClassesWithUsersWithAction(
        modifier = Modifier.fillMaxSize(),
        classesType = UserType.TEACHER,
        usersType = UserType.STUDENT,
        enabled = false,
        mClassesViewModel = mClassesViewModel,
        actionLabel = LocalStringResources.current.selectStudents,
        onActionClick = {
            onNavigate()
        }
    )
}

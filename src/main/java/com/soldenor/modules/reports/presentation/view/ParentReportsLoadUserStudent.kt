/*
 * Stores the given student as the selected one, records its id as current, requests its reports,
 * then clears the loading flag.
 */
package com.soldenor.modules.reports.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.soldenor.modules.reports.presentation.viewmodel.ReportsViewModel
import com.soldenor.modules.user.data.repository.UserRepository
import entities.UserStudentEntity
import events.LoadReportsEvent

@Composable
internal fun parentReportsLoadUserStudent(
    repo: UserRepository,
    userStudent: UserStudentEntity,
    viewModel: ReportsViewModel,
    currentId: MutableState<String?>,
    isLoading: MutableState<Boolean>,
) {
    // Keyed on the student entity, so passing an unequal student reruns all four steps in order.
    // The loading flag turns false once the event call returns.
    LaunchedEffect(userStudent) {
        repo.setSelectedStudent(userStudent)
        currentId.value = userStudent.id
        viewModel.onEvent(LoadReportsEvent(userStudent.id))
        isLoading.value = false
    }
}

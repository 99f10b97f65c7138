/*
 * Switches to the chosen student inside a coroutine on the given scope, then clears selectedState.
 */
package com.soldenor.core.ui.components.childswitcher

import androidx.compose.runtime.MutableState
import com.soldenor.modules.user.data.repository.NewUserRepository
import com.soldenor.modules.user.domain.entity.UserStudentEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun onStudentSelected(
    scope: CoroutineScope,
    repository: NewUserRepository,
    selectedState: MutableState<Boolean>,
    student: UserStudentEntity,
) {
    scope.launch {
        repository.switchStudent(student)
        // Runs only after switchStudent returns, so if the switch throws, selectedState keeps its
        // old value.
        selectedState.value = false
    }
}

/*
 * Builds the student-selection callback by capturing scope, repository and selectedState, so
 * callers pass only the chosen student; each call hands off to onStudentSelected.
 */
package com.soldenor.core.ui.components.childswitcher

import androidx.compose.runtime.MutableState
import com.soldenor.modules.user.data.repository.NewUserRepository
import com.soldenor.modules.user.domain.entity.UserStudentEntity
import kotlinx.coroutines.CoroutineScope

private fun childSwitcherStudentHandler(
    scope: CoroutineScope,
    repository: NewUserRepository,
    selectedState: MutableState<Boolean>,
): (UserStudentEntity) -> Unit = { student ->
    onStudentSelected(scope, repository, selectedState, student)
}

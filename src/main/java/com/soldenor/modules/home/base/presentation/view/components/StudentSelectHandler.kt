/*
 * Builds a callback that stores a chosen student through the repository in a coroutine and then
 * sets a shared boolean state to false.
 */
package com.soldenor.modules.home.base.presentation.view.components

import androidx.compose.runtime.MutableState
import com.soldenor.modules.user.data.repository.NewUserRepository
import com.soldenor.modules.user.domain.entity.UserStudentEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each call of the returned lambda starts its own coroutine in the given scope.
 */
internal fun studentSelectHandler(coroutineScope: CoroutineScope, userRepository: NewUserRepository, mutableState: MutableState<Boolean>): (UserStudentEntity) -> Unit {
    return { userStudentEntity -> onStudentSelected(coroutineScope, userRepository, mutableState, userStudentEntity) }
}

// Stores the chosen student, then closes the dropdown.
internal fun onStudentSelected(coroutineScope: CoroutineScope, userRepository: NewUserRepository, mutableState: MutableState<Boolean>, userStudentEntity: UserStudentEntity) {
        coroutineScope.launch {
                userRepository.selectStudent(userStudentEntity)
                // Runs only after selectStudent returns, so the flag stays true if that call
                // throws.
                mutableState.value = false
        }
}

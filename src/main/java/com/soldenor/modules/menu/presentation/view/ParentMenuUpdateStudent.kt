/*
 * Sends the student update to the repository, then clears the loading flag.
 */
package com.soldenor.modules.menu.presentation.view

import U0.W_2
import com.soldenor.modules.user.data.repository.UserRepository
import model.UserStudentEntity

private suspend fun parentMenuUpdateStudent(
    userRepository: UserRepository,
    params: UserStudentEntity,
    loadingState: W_2<Boolean>
) {
    userRepository.updateStudent(params)
    // Runs only after updateStudent returns, so if it throws, loading stays true.
    loadingState.value = false
}

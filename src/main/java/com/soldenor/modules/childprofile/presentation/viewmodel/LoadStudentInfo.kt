/*
 * Runs fetchStudentInfo through the core execute helper as an initial load, with studentInfoState
 * as its state.
 */
package com.soldenor.modules.childprofile.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.execute

internal suspend fun ChildProfileViewModel.loadStudentInfo(studentId: String) {
    // Success goes to onStudentInfoLoaded and failure goes to onStudentInfoError.
    execute(
        loadingType = LoadingType.INITIAL,
        execute = { fetchStudentInfo(studentId) },
        state = studentInfoState,
        then = { onStudentInfoLoaded(it) },
        error = { onStudentInfoError(it) },
    )
}

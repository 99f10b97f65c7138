/*
 * Handles a student-info failure by posting its message to observers and clearing the loading
 * flag.
 */
package com.soldenor.modules.childprofile.presentation.viewmodel

import com.obberex.base.data.CustomException

internal fun ChildProfileViewModel.onStudentInfoError(error: CustomException) {
    errorMessage.postValue(error.message)
    loading.value = false
}

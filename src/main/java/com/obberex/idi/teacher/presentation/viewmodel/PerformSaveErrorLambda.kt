/*
 * Handles a failed save by clearing the saving flag first, then emitting SaveFailed from a newly
 * launched coroutine.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.base.data.CustomException
import kotlinx.coroutines.launch

suspend fun performSaveErrorLambda(viewModel: IDIMilestoneStudentsViewModel, error: CustomException) {
    viewModel.saving.value = false
    viewModel.viewModelScope.launch { performSaveErrorInnerLambda(viewModel, error) }
}

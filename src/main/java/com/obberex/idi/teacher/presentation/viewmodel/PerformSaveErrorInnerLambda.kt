/*
 * Emits a SaveFailed event that carries the error converted into a UI error.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import com.obberex.base.data.CustomException
import com.obberex.core.extensions.toUiError
import event.SaveFailed

suspend fun performSaveErrorInnerLambda(viewModel: IDIMilestoneStudentsViewModel, error: CustomException) = viewModel.events.emit(SaveFailed(error.toUiError()))

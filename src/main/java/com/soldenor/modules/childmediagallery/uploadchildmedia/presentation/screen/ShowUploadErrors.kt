package com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.screen

import androidx.compose.runtime.MutableState
import com.obberex.core.extensions.CoroutineExtensions
import result.ResultData
import result.ResultState

/**
 * Shows the error message of a result that is not handled yet
 */
internal suspend fun showUploadErrors(
	resultState: MutableState<ResultState?>,
	errorMessage: MutableState<String?>,
	loading: MutableState<Boolean>
) {
	val res = resultState.value
	// Only unhandled ResultData sets an error; null or other ResultState values leave errorMessage
	// and loading unchanged.
	if(res is ResultData && !res.handled) {
		errorMessage.value = CoroutineExtensions.toErrorMessage(res.error)
		loading.value = false
	}
}

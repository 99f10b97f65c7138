/*
 * Runs SubmitApplicationRequest for one student and child list through
 * CoroutineExtensions.executeWithState, together with viewModel.applicationState.
 */
package com.soldenor.modules.nurseryapplication.presentation.viewmodel

import com.obberex.core.extensions.CoroutineExtensions
import model.Student

internal class SubmitApplicationBlock(
	private val viewModel: ApplyToNurseryViewModel,
	private val student: Student,
	private val children: List<String>,
) {
	suspend operator fun invoke(): Unit {
		// The request is passed as a function reference, so it runs only when executeWithState
		// calls it.
		CoroutineExtensions.executeWithState(SubmitApplicationRequest(viewModel, student, children)::invoke, viewModel.applicationState)
	}
}

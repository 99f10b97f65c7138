/*
 * Runs SubmitTeacherApplicationRequest through CoroutineExtensions.executeWithState with
 * viewModel.teacherApplicationState, like SubmitApplicationBlock but without a student or
 * children.
 */
package com.soldenor.modules.nurseryapplication.presentation.viewmodel

import com.obberex.core.extensions.CoroutineExtensions

internal class SubmitTeacherApplicationBlock(private val viewModel: ApplyToNurseryViewModel) {
	suspend operator fun invoke(): Unit {
		CoroutineExtensions.executeWithState(SubmitTeacherApplicationRequest(viewModel)::invoke, viewModel.teacherApplicationState)
	}
}

/*
 * Submits a teacher application for the view model's nurseryId, returning true once the repository
 * call completes.
 */
package com.soldenor.modules.nurseryapplication.presentation.viewmodel

internal class SubmitTeacherApplicationRequest(private val viewModel: ApplyToNurseryViewModel) {
	suspend operator fun invoke(): Boolean {
		viewModel.repository.submitTeacherApplication(viewModel.nurseryId)
		return true
	}
}

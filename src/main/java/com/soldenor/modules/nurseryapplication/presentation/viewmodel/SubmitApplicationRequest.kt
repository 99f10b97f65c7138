/*
 * Builds an ApplicationRequest from the view model's nurseryId, the student's id and the child
 * list, then submits it through the repository.
 */
package com.soldenor.modules.nurseryapplication.presentation.viewmodel

import model.Student
import request.ApplicationRequest

internal class SubmitApplicationRequest(
	private val viewModel: ApplyToNurseryViewModel,
	private val student: Student,
	private val children: List<String>,
) {
	suspend operator fun invoke(): Boolean {
		val request = ApplicationRequest(viewModel.nurseryId, student.id, children)
		viewModel.repository.submitApplication(request)
		// True is returned only once submitApplication returns; an exception from it propagates
		// instead.
		return true
	}
}

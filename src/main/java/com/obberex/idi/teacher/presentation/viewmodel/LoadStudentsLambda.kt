/*
 * Loads a class's students into the students state, always forcing a reload, with no success
 * callback.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import com.obberex.core.extensions.loadIntoState

suspend fun loadStudentsLambda(viewModel: IDIMilestoneStudentsViewModel, classId: String) {
    loadIntoState({ loadStudentsInnerLambda(viewModel, classId) }, viewModel.students, forceLoad = true)
}

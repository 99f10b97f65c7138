/*
 * Loads classes into the view model's classes state with a forced reload. On success, the loaded
 * list goes to onClassesLoadedLambda.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import com.obberex.core.extensions.loadIntoState

suspend fun loadClassesLambda(viewModel: IDIMilestoneStudentsViewModel) {
    loadIntoState({ loadClassesInnerLambda(viewModel) }, viewModel.classes, forceLoad = true, onSuccess = { classes -> onClassesLoadedLambda(viewModel, classes) })
}

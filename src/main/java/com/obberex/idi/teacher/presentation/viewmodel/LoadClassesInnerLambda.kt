/*
 * Reads the class list from the users repository, passing true.
 */
package com.obberex.idi.teacher.presentation.viewmodel

suspend fun loadClassesInnerLambda(viewModel: IDIMilestoneStudentsViewModel) = viewModel.repository.usersRepository.getClasses(true)

/*
 * Emits the SaveFinished event on the view model's events flow.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import event.SaveFinished

suspend fun saveAllScoresSecondLambda(viewModel: IDIMilestoneStudentsViewModel) = viewModel.events.emit(SaveFinished)

/*
 * Emits the SaveStarted event on the view model's events flow.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import event.SaveStarted

suspend fun saveAllScoresFirstLambda(viewModel: IDIMilestoneStudentsViewModel) = viewModel.events.emit(SaveStarted)

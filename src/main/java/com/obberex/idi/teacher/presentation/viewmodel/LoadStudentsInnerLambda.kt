/*
 * Fetches a class's students, also passing the selected class id, and maps each one to a
 * StudentItem.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import model.StudentItem

suspend fun loadStudentsInnerLambda(viewModel: IDIMilestoneStudentsViewModel, classId: String): List<StudentItem> = viewModel.repository.fetchStudents(classId, viewModel.selectedClassId).map { StudentItem(id = it.id, name = it.name, photoFileId = it.photoFileId) }

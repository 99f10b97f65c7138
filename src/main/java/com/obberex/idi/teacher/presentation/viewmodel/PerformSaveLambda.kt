/*
 * Sends the built save records for one school, term and class through the save repository.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import model.SaveRecord

suspend fun performSaveLambda(viewModel: IDIMilestoneStudentsViewModel, schoolId: String, termId: String, classId: String, records: List<SaveRecord>) = viewModel.saveRepository.saveScores(schoolId, termId, classId, records)

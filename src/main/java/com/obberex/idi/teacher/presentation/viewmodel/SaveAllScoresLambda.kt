/*
 * Builds save records from the current scores and sends them for one class. The saving flag stays
 * true until the request succeeds or fails, and each handler clears it before any follow-up event.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.core.extensions.executeRequest
import kotlinx.coroutines.launch
import model.SaveRecord
import model.StudentItem

suspend fun saveAllScoresLambda(viewModel: IDIMilestoneStudentsViewModel, classId: String, students: List<StudentItem>) {
    viewModel.saving.value = true
    val schoolId = viewModel.schoolId
    val termId = viewModel.termId
    // The scores are read once, so edits made while the request runs are not included.
    val scoresSnapshot = viewModel.scores.value
    // When there are no scores at all, no request is made and the flag is reset.
    if (scoresSnapshot.isEmpty()) {
        viewModel.saving.value = false
        return
    }
    val levelOptions = viewModel.classOptions.value
    val validStudents = students.filter { scoresSnapshot[it.id]?.levelId != null }
    // Students without a levelId are skipped, and empty notes or attachments are sent as null. For
    // example, options [(n1, l1)] with levelId l1 give levelName n1, while levelId l3 matches
    // nothing and drops that student's record.
    @Suppress("MapGetWithNotNullAssertionOperator")
    val records = validStudents.mapNotNull { student -> val score = scoresSnapshot[student.id]!!; val levelName = levelOptions.firstOrNull { (_, level) -> level == score.levelId }?.let { (name, _) -> name }; levelName?.let { SaveRecord(studentId = student.id, levelName = it, notes = score.notes.ifEmpty { null }, attachments = score.assetIds.ifEmpty { null }) } }
    executeRequest({ performSaveLambda(viewModel, schoolId, termId, classId, records) }, viewModel.dispatcher, { result -> viewModel.saving.value = false; viewModel.viewModelScope.launch { performSaveNudgeLambda(viewModel, result) } }, { error -> performSaveErrorLambda(viewModel, error) })
}

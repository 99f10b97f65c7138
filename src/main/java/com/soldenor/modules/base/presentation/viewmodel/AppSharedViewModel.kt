/*
 * Holds the grade and subject lists shared by screens. requestGrades loads grades from the
 * repository into a MutableState, and selectGrade stores the chosen grade and republishes the list
 * with its selection flags updated.
 */
package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.core.extensions.MutableState
import com.soldenor.modules.base.presentation.GradeUI
import com.soldenor.modules.base.presentation.uimodel.SubjectUI
import grade.GradeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AppSharedViewModel(private val repository: GradeRepository) : BaseViewModel() {
    val grades = MutableState<List<GradeUI>>(emptyList())
    val subjects = MutableState<List<SubjectUI>>(emptyList())
    val selectedGrade = MutableStateFlow(GradeUI("", ""))
    val selectedSubject = MutableStateFlow(SubjectUI("", ""))

    fun requestGrades() {
        viewModelScope.launch {
            grades.showData(repository.getGrades())
        }
    }

    fun selectGrade(gradeUI: GradeUI?) {
        // A null grade is ignored and the current selection stays.
        if (gradeUI == null) return
        selectedGrade.value = gradeUI
        // apply changes the existing GradeUI objects in place; selecting id "2" from ids 1, 2, 3
        // flags only 2, and every grade with that id would be flagged.
        grades.showData(grades.data.map { it.apply { isSelected = id == gradeUI.id } })
    }
}
